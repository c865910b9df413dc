/*
 * Empty marker interface with no methods, so implementers take on no obligations.
 */
package com.cyvorio.base.service.push;

public abstract interface PushListener
{
}
