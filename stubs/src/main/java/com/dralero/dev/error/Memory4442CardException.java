package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 14 (4442卡). */
public class Memory4442CardException extends DeviceIndicationException {
    public Memory4442CardException(short error) {
        super((byte) 14, error);
    }
}
