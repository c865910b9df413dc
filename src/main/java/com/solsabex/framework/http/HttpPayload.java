/*
 * Plain public holder for a name, a byte array and a string value.
 */
package com.solsabex.framework.http;

public final class HttpPayload
{

	public String name;
	public byte data[];
	public String value;
}
