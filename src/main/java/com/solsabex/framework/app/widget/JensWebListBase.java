/*
 * Abstract base with no members; JensWebListAdapter extends it.
 */
package com.solsabex.framework.app.widget;

public abstract class JensWebListBase {
}
