package com.renletro.exception;

/** Stands in for the LianDi (Landi) terminal card API's CardTimeoutException. */
public class CardTimeoutException extends Exception {
    public CardTimeoutException(String message) {
        super(message);
    }
}
