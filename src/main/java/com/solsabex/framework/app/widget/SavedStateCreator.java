/*
 * Parcelable creator that rebuilds HSlidingPaneLayout.SavedState from a Parcel through its package
 * constructor, where the byte argument only selects that constructor, and makes SavedState arrays
 * of the requested size.
 */
package com.solsabex.framework.app.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new HSlidingPaneLayout.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HSlidingPaneLayout.SavedState[size];
    }
}
