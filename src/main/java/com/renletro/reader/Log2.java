/*
 * Logs info and debug lines under the fixed tag SRReader; a null message is logged as the text
 * null.
 */
package com.renletro.reader;

import android.util.Log;

/** Read-progress log. */
public class Log2 {
    public static void log(String msg) {
        Log.i("SRReader", String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d("SRReader", String.valueOf(msg));
    }
}
