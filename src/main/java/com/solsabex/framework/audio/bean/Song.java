/*
 * Parcels its single url field; the Parcel constructor reads exactly what writeToParcel writes,
 * and CREATOR builds instances from a Parcel.
 */
package com.solsabex.framework.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song to play, known by its url.
 */
public class Song implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SongCreator();

    public String url;

    Song(Parcel parcel) {
        url = parcel.readString();
    }

    /**
     * Called before a song is handed to a player; a url song needs nothing set up.
     */
    public static void prepare() {
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
