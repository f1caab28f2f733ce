package com.renletro.exception;

/** Stands in for the WangPOS SDK's error (unchecked: BasePrinter.checkConnection calls a method declaring it without handling it). */
public class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }
}
