package com.pos.sdk.utils;

import android.util.Log;

/** Stands in for the terminal SDK's version check: logs the SDK component that started. */
public class PosUtils {
    public static void checkVersion(String component) {
        Log.d("PosUtils", component + " started");
    }
}
