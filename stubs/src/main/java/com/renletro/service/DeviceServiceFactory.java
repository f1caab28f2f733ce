package com.renletro.service;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-DeviceService2 converter. */
public class DeviceServiceFactory {
    public static DeviceService2 asInterface(IBinder binder) {
        return binder instanceof DeviceService2 ? (DeviceService2) binder : null;
    }
}
