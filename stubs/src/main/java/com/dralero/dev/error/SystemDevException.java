package com.dralero.dev.error;

/** Stands in for the dralero device SDK's error of device 0 (基础服务). */
public class SystemDevException extends DeviceIndicationException {
    public SystemDevException(short error) {
        super((byte) 0, error);
    }
}
