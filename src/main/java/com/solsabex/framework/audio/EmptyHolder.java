/*
 * Declares an empty package-private final class with no members.
 */
package com.solsabex.framework.audio;

final class EmptyHolder {
}
