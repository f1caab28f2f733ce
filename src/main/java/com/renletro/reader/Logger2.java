/*
 * Forwards debug, info and error messages to the Android log under the caller's tag; a null
 * message is logged as the text null.
 */
package com.renletro.reader;

import android.util.Log;

/** Tagged log of the link classes. */
public class Logger2 {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
