package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.dev.util.ParcelableUtil;

/** Parcel creator of MagCardTrackData: mode, first-track flag and raw track bytes, as written. */
class MagCardTrackData$1 implements Parcelable.Creator<MagCardTrackData> {
    @Override
    public MagCardTrackData createFromParcel(Parcel in) {
        int mode = in.readInt();
        boolean hasFirst = in.readInt() != 0;
        return new MagCardTrackData(mode, hasFirst, ParcelableUtil.readByteArray(in));
    }

    @Override
    public MagCardTrackData[] newArray(int size) {
        return new MagCardTrackData[size];
    }
}
