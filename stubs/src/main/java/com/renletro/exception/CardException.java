package com.renletro.exception;

/** Stands in for the LianDi (Landi) terminal card API's CardException. */
public class CardException extends Exception {
    public CardException(String message) {
        super(message);
    }
}
