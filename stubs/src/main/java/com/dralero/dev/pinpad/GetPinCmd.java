package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the dralero PIN-pad SDK's GetPinCmd, carried to and from the service as raw bytes. */
public class GetPinCmd implements Parcelable {
    public byte[] data = new byte[0];

    public GetPinCmd() {
    }

    GetPinCmd(Parcel in) {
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

    public static final Creator<GetPinCmd> CREATOR = new Creator<GetPinCmd>() {
        @Override
        public GetPinCmd createFromParcel(Parcel in) {
            return new GetPinCmd(in);
        }

        @Override
        public GetPinCmd[] newArray(int size) {
            return new GetPinCmd[size];
        }
    };
}
