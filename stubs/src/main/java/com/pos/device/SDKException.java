package com.pos.device;

/** Stands in for the terminal SDK's error (com.pos.device); carries the SDK's error code. */
public class SDKException extends Exception {
    private final int errorCode;

    public SDKException(int errorCode) {
        super("SDK error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
