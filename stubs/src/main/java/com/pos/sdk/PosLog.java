package com.pos.sdk;

import android.util.Log;

/** Stands in for the terminal SDK's log. */
public class PosLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
