/*
 * Student summary that can travel as a Parcelable: writeToParcel writes five strings, the Parcel
 * constructor reads them back, and CREATOR builds the instances.
 */
package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class StudentItemInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StudentItemInfoCreator();

    public String studentId;
    public String userName;
    public String userId;
    public String headPhoto;
    public String sex;

    public StudentItemInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes; changing one order without the other
     * shifts every value into the wrong field.
     */
    public StudentItemInfo(Parcel parcel) {
        studentId = parcel.readString();
        userName = parcel.readString();
        userId = parcel.readString();
        headPhoto = parcel.readString();
        sex = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(studentId);
        parcel.writeString(userName);
        parcel.writeString(userId);
        parcel.writeString(headPhoto);
        parcel.writeString(sex);
    }
}
