package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "未知错误" error. */
public class DeviceUnkownException extends DeviceBaseException {
    public DeviceUnkownException() {
        super("未知错误");
    }
}
