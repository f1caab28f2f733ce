package com.dralero.dev.error;

/** Stands in for the dralero device SDK's base device error. */
public class DeviceBaseException extends Exception {
    public DeviceBaseException() {
    }

    public DeviceBaseException(String message) {
        super(message);
    }

    public String getErrorReason() {
        return getMessage() != null ? getMessage() : getClass().getSimpleName();
    }
}
