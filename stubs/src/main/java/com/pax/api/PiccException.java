package com.pax.api;

/** Stands in for the PAX API's contactless-card error: a code and an optional message. */
public class PiccException extends Exception {
    public byte exceptionCode;

    public PiccException(byte code) {
        this(code, "Picc error " + code);
    }

    public PiccException(String message) {
        super(message);
    }

    public PiccException(byte code, String message) {
        super(message);
        this.exceptionCode = code;
    }
}
