/*
 * A single-method lookup: implementations map a key to text and decide when to return the fallback
 * instead.
 */
package com.solsabex.framework.network;

/**
 * Gives RequestManager the text for a key (e.g. a server error code); fallback is the caller's
 * default.
 */
public interface RequestSource {

	String fetch(String key, String fallback);
}
