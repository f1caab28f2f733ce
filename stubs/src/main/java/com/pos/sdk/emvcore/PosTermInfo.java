package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosTermInfo record, carried to the service as raw TLV bytes. */
public class PosTermInfo implements Parcelable {
    public byte[] data = new byte[0];

    public PosTermInfo() {
    }

    PosTermInfo(Parcel in) {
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

    public static final Creator<PosTermInfo> CREATOR = new Creator<PosTermInfo>() {
        @Override
        public PosTermInfo createFromParcel(Parcel in) {
            return new PosTermInfo(in);
        }

        @Override
        public PosTermInfo[] newArray(int size) {
            return new PosTermInfo[size];
        }
    };
}
