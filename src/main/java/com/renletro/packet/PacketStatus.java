package com.renletro.packet;

/** Outcome of an SDK operation: code (0 = ok) and message. */
public class PacketStatus {
    /**
     * A code of 0 means success; msg describes the outcome.
     */
    public final int code;
    public final String msg;

    public PacketStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
