/*
 * Empty marker type; the dialog click listeners read DialogFragment.closeListener as this type.
 */
package com.solsabex.framework.app.fragment;

public interface DialogListener {
}
