package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 8 (内置射频卡). */
public class RFCardException extends DeviceIndicationException {
    public RFCardException(short error) {
        super((byte) 8, error);
    }
}
