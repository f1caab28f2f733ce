package com.renletro.exception;

/** Stands in for the LianDi (Landi) terminal card API's DeviceSearchException. */
public class DeviceSearchException extends Exception {
    public DeviceSearchException(String message) {
        super(message);
    }
}
