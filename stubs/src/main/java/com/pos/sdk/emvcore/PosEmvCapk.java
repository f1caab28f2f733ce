package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvCapk record, carried to the service as raw TLV bytes. */
public class PosEmvCapk implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvCapk() {
    }

    PosEmvCapk(Parcel in) {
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

    public static final Creator<PosEmvCapk> CREATOR = new Creator<PosEmvCapk>() {
        @Override
        public PosEmvCapk createFromParcel(Parcel in) {
            return new PosEmvCapk(in);
        }

        @Override
        public PosEmvCapk[] newArray(int size) {
            return new PosEmvCapk[size];
        }
    };
}
