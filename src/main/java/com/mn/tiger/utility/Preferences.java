/*
 * Stores and reads single values in a SharedPreferences file chosen by name on each call and
 * opened private to the app.
 */
package com.mn.tiger.utility;

import android.content.Context;

/**
 * 按文件名读写SharedPreferences
 */
public class Preferences {

    public static void save(Context context, String fileName, String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success result is
        // dropped.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void save(Context context, String fileName, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String read(Context context, String fileName, String key, String defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
