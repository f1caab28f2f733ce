package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "bad arguments" error. */
public class DeviceArgsException extends DeviceBaseException {
    public DeviceArgsException() {
        super("参数错误");
    }

    public DeviceArgsException(String message) {
        super(message);
    }
}
