package com.pos.sdk.emvcore;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the EMV kernel SDK's PosEmvRevocList record, carried to the service as raw TLV bytes. */
public class PosEmvRevocList implements Parcelable {
    public byte[] data = new byte[0];

    public PosEmvRevocList() {
    }

    PosEmvRevocList(Parcel in) {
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

    public static final Creator<PosEmvRevocList> CREATOR = new Creator<PosEmvRevocList>() {
        @Override
        public PosEmvRevocList createFromParcel(Parcel in) {
            return new PosEmvRevocList(in);
        }

        @Override
        public PosEmvRevocList[] newArray(int size) {
            return new PosEmvRevocList[size];
        }
    };
}
