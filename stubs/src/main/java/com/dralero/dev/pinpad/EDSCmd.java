package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's EDSCmd, carried to and from the service as raw bytes. */
public class EDSCmd implements Parcelable {
    public byte[] data = new byte[0];

    public EDSCmd() {
    }

    EDSCmd(Parcel in) {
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

    public static final Creator<EDSCmd> CREATOR = new Creator<EDSCmd>() {
        @Override
        public EDSCmd createFromParcel(Parcel in) {
            return new EDSCmd(in);
        }

        @Override
        public EDSCmd[] newArray(int size) {
            return new EDSCmd[size];
        }
    };
}
