package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "设备忙" error. */
public class DeviceBusyException extends DeviceBaseException {
    public DeviceBusyException() {
        super("设备忙");
    }
}
