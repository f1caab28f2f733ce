package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "设备服务未初始化" error. */
public class DeviceServiceInitException extends DeviceBaseException {
    public DeviceServiceInitException() {
        super("设备服务未初始化");
    }
}
