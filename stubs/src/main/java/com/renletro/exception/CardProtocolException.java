package com.renletro.exception;

/** Stands in for the LianDi (Landi) terminal card API's CardProtocolException. */
public class CardProtocolException extends Exception {
    public CardProtocolException(String message) {
        super(message);
    }
}
