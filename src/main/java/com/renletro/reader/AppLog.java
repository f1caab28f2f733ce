/*
 * Writes SDK log lines to the Android log. Every level except error is written only while
 * LogSwitch is enabled, and log and info both write at info level.
 */
package com.renletro.reader;

import android.util.Log;

import com.renletro.log.LogSwitch;

/** Tagged SDK log, silenced when {@link LogSwitch} is off. */
public class AppLog {
    public static void log(String msg) {
        // The default tag "SRReader" is the same tag that LogSwitch.refresh checks.
        log("SRReader", msg);
    }

    public static void log(String tag, String msg) {
        if (LogSwitch.INSTANCSE.enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (LogSwitch.INSTANCSE.enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (LogSwitch.INSTANCSE.enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
