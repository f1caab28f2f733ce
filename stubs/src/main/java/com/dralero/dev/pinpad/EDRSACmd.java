package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's EDRSACmd, carried to and from the service as raw bytes. */
public class EDRSACmd implements Parcelable {
    public byte[] data = new byte[0];

    public EDRSACmd() {
    }

    EDRSACmd(Parcel in) {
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

    public static final Creator<EDRSACmd> CREATOR = new Creator<EDRSACmd>() {
        @Override
        public EDRSACmd createFromParcel(Parcel in) {
            return new EDRSACmd(in);
        }

        @Override
        public EDRSACmd[] newArray(int size) {
            return new EDRSACmd[size];
        }
    };
}
