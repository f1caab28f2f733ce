package com.renletro.reader;

import android.util.Log;

/** Step messages of a read, written to the log under the tag given to init. */
public class ToastHelper {
    private static String tag = "SRReader";

    public static void init(String t) {
        if (t != null && t.length() > 0)
            tag = t;
    }

    public static void show(String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
