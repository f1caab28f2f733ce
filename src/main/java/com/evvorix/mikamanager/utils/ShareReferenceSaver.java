package com.evvorix.mikamanager.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes settings to the app's default preferences, where the card-reader SDK (sunrise.*) reads
 * its options ("otg_set", "repeat_set", "repeat_num").
 */
public class ShareReferenceSaver {
    /**
     * Keys must be the option names the SDK reads, listed above.
     */
    public static void saveBool(Context context, String key, boolean value) {
        // commit() writes synchronously on the calling thread, unlike apply().
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void saveData(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
