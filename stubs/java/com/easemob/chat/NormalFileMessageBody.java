// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody implements Parcelable {
    long fileSize;

    public NormalFileMessageBody(File file) {
        super(file);
        fileSize = file == null ? 0 : file.length();
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    String dirName() {
        return "file";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(fileName);
        out.writeString(secret);
        out.writeLong(fileSize);
    }

    public static final Parcelable.Creator<NormalFileMessageBody> CREATOR = new Parcelable.Creator<NormalFileMessageBody>() {
        @Override
        public NormalFileMessageBody createFromParcel(Parcel in) {
            NormalFileMessageBody b = new NormalFileMessageBody(null);
            b.localUrl = in.readString();
            b.remoteUrl = in.readString();
            b.fileName = in.readString();
            b.secret = in.readString();
            b.fileSize = in.readLong();
            return b;
        }

        @Override
        public NormalFileMessageBody[] newArray(int size) {
            return new NormalFileMessageBody[size];
        }
    };
}
