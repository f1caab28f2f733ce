package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcel creator of MagCardCmd. */
class MagCardCmd$1 implements Parcelable.Creator<MagCardCmd> {
    @Override
    public MagCardCmd createFromParcel(Parcel in) {
        return new MagCardCmd(in);
    }

    @Override
    public MagCardCmd[] newArray(int size) {
        return new MagCardCmd[size];
    }
}
