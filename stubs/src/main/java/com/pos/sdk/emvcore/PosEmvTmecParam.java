package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvTmecParam record, carried to the service as raw TLV bytes. */
public class PosEmvTmecParam implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvTmecParam() {
    }

    PosEmvTmecParam(Parcel in) {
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

    public static final Creator<PosEmvTmecParam> CREATOR = new Creator<PosEmvTmecParam>() {
        @Override
        public PosEmvTmecParam createFromParcel(Parcel in) {
            return new PosEmvTmecParam(in);
        }

        @Override
        public PosEmvTmecParam[] newArray(int size) {
            return new PosEmvTmecParam[size];
        }
    };
}
