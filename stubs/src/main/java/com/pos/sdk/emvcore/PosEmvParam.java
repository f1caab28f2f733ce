package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvParam record, carried to the service as raw TLV bytes. */
public class PosEmvParam implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvParam() {
    }

    PosEmvParam(Parcel in) {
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

    public static final Creator<PosEmvParam> CREATOR = new Creator<PosEmvParam>() {
        @Override
        public PosEmvParam createFromParcel(Parcel in) {
            return new PosEmvParam(in);
        }

        @Override
        public PosEmvParam[] newArray(int size) {
            return new PosEmvParam[size];
        }
    };
}
