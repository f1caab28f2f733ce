package com.dralero.dev.error;

/** Stands in for the dralero device SDK's "操作超时" error. */
public class TimeOutException extends DeviceBaseException {
    public TimeOutException() {
        super("操作超时");
    }
}
