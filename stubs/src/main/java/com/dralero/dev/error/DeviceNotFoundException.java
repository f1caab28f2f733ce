package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "设备服务未找到" error. */
public class DeviceNotFoundException extends DeviceBaseException {
    public DeviceNotFoundException() {
        super("设备服务未找到");
    }
}
