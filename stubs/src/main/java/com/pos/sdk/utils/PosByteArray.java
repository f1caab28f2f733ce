package com.pos.sdk.utils;

import android.os.Parcel;

/** Stands in for the JieBao terminal SDK's out-parameter byte buffer. */
public class PosByteArray {
    public byte[] buffer;

    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(buffer);
    }
}
