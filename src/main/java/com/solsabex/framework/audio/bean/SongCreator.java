/*
 * Rebuilds Song objects from a Parcel and allocates Song arrays, acting as the Parcelable creator
 * for Song.
 */
package com.solsabex.framework.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SongCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Song(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Song[size];
	}

}
