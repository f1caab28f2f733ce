package com.newland.me;

/** Stands in for the Newland ME device API's entry point. */
public class ConnUtils {
    private static final DeviceManager MANAGER = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return MANAGER;
    }
}
