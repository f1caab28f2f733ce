package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's PINPadVersion, carried to and from the service as raw bytes. */
public class PINPadVersion implements Parcelable {
    public byte[] data = new byte[0];

    public PINPadVersion() {
    }

    PINPadVersion(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(data);
    }

    public static final Creator<PINPadVersion> CREATOR = new Creator<PINPadVersion>() {
        @Override
        public PINPadVersion createFromParcel(Parcel in) {
            return new PINPadVersion(in);
        }

        @Override
        public PINPadVersion[] newArray(int size) {
            return new PINPadVersion[size];
        }
    };
}
