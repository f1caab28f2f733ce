package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 15 (条码扫描器). */
public class BarCodeException extends DeviceIndicationException {
    public BarCodeException(short error) {
        super((byte) 15, error);
    }
}
