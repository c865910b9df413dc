/*
 * Parcelable.Creator that rebuilds a StudentItemInfo through its Parcel constructor and allocates
 * typed arrays for unparceling.
 */
package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StudentItemInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StudentItemInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array holds i nulls for the caller to fill.
        return new StudentItemInfo[i];
    }
}
