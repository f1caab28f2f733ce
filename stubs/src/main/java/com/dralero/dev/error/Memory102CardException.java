package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 17 (存储卡). */
public class Memory102CardException extends DeviceIndicationException {
    public Memory102CardException(short error) {
        super((byte) 17, error);
    }
}
