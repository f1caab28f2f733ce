package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's GetMacCmd, carried to and from the service as raw bytes. */
public class GetMacCmd implements Parcelable {
    public byte[] data = new byte[0];

    public GetMacCmd() {
    }

    GetMacCmd(Parcel in) {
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

    public static final Creator<GetMacCmd> CREATOR = new Creator<GetMacCmd>() {
        @Override
        public GetMacCmd createFromParcel(Parcel in) {
            return new GetMacCmd(in);
        }

        @Override
        public GetMacCmd[] newArray(int size) {
            return new GetMacCmd[size];
        }
    };
}
