package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 3 (内置IC卡). */
public class ICCardException extends DeviceIndicationException {
    public ICCardException(short error) {
        super((byte) 3, error);
    }
}
