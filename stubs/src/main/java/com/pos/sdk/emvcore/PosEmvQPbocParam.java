package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvQPbocParam record, carried to the service as raw TLV bytes. */
public class PosEmvQPbocParam implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvQPbocParam() {
    }

    PosEmvQPbocParam(Parcel in) {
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

    public static final Creator<PosEmvQPbocParam> CREATOR = new Creator<PosEmvQPbocParam>() {
        @Override
        public PosEmvQPbocParam createFromParcel(Parcel in) {
            return new PosEmvQPbocParam(in);
        }

        @Override
        public PosEmvQPbocParam[] newArray(int size) {
            return new PosEmvQPbocParam[size];
        }
    };
}
