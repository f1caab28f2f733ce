package com.landicorp.android.eptapi;

import android.content.Context;

import com.renletro.exception.DeviceSearchException;

/**
 * Stands in for the LianDi (Landi) terminal's device service. This device is no Landi terminal:
 * login fails as the API does when its service is missing.
 */
public class DeviceService {
    public static void login(Context context) throws DeviceSearchException {
        throw new DeviceSearchException("Landi device service not present");
    }
}
