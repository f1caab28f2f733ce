package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvAppList record, carried to the service as raw TLV bytes. */
public class PosEmvAppList implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvAppList() {
    }

    PosEmvAppList(Parcel in) {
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

    public static final Creator<PosEmvAppList> CREATOR = new Creator<PosEmvAppList>() {
        @Override
        public PosEmvAppList createFromParcel(Parcel in) {
            return new PosEmvAppList(in);
        }

        @Override
        public PosEmvAppList[] newArray(int size) {
            return new PosEmvAppList[size];
        }
    };
}
