package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvSmCapk record, carried to the service as raw TLV bytes. */
public class PosEmvSmCapk implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvSmCapk() {
    }

    PosEmvSmCapk(Parcel in) {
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

    public static final Creator<PosEmvSmCapk> CREATOR = new Creator<PosEmvSmCapk>() {
        @Override
        public PosEmvSmCapk createFromParcel(Parcel in) {
            return new PosEmvSmCapk(in);
        }

        @Override
        public PosEmvSmCapk[] newArray(int size) {
            return new PosEmvSmCapk[size];
        }
    };
}
