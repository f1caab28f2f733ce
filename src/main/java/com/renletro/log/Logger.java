/*
 * Writes debug and info lines to the Android log, tagged with the class's simple name; a null
 * message is logged as "null".
 */
package com.renletro.log;

import android.util.Log;

/** Class-tagged log. */
public class Logger {
    public static void debug(Class<?> c, String msg) {
        Log.d(c.getSimpleName(), String.valueOf(msg));
    }

    public static void info(Class<?> c, String msg) {
        Log.i(c.getSimpleName(), String.valueOf(msg));
    }
}
