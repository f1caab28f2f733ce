package com.renletro.protocol;

/** The management system refused a request (command -2). */
public class ProtocolException extends Exception {
    /**
     * Carries no detail: every refusal gives the same message.
     */
    public ProtocolException() {
        super("request refused");
    }
}
