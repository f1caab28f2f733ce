package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 2 (磁条卡). */
public class MagCardException extends DeviceIndicationException {
    public MagCardException(short error) {
        super((byte) 2, error);
    }
}
