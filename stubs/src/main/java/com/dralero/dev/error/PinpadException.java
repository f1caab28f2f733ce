package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 1 (密码键盘). */
public class PinpadException extends DeviceIndicationException {
    public PinpadException(short error) {
        super((byte) 1, error);
    }
}
