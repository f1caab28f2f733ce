package com.telpo.tps550.api;

/** Stands in for the Telpo terminal API's error. */
public class TelpoException extends Exception {
    public TelpoException(String message) {
        super(message);
    }
}
