package com.dralero.dev.util;

import android.os.Parcel;

/** Stands in for the dralero device SDK's byte-array parcelling (null kept as length -1). */
public class ParcelableUtil {
    public static void writeByteArray(Parcel out, byte[] b) {
        out.writeByteArray(b);
    }

    public static byte[] readByteArray(Parcel in) {
        return in.createByteArray();
    }
}
