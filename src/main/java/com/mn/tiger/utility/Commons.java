/*
 * Converts boxed List<Long> and List<Integer> to primitive arrays, with a null list giving an
 * empty array. Also reads a device identifier from the telephony service, falling back to
 * ANDROID_ID.
 */
package com.mn.tiger.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

/**
 * 通用工具
 */
public class Commons {

    public static long[] convertLongListToLongArray(List<Long> list) {
        if (list == null) {
            return new long[0];
        }
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing throws NullPointerException if the list holds a null element.
            array[i] = list.get(i);
        }
        return array;
    }

    public static int[] convertIntegerListToIntArray(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * 设备号：IMEI，取不到时用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getLocalDeviceID(Context context) {
        String deviceId = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                deviceId = manager.getDeviceId();
            }
        } catch (SecurityException e) {
            deviceId = null;
        }
        // isEmpty covers both a null and an empty ID, and either one switches to ANDROID_ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
