package com.pax.api.model;

/** Stands in for the PAX API's APDU request: the command bytes as sent to the native call. */
public class APDU_SEND {
    public byte[] command = new byte[0];

    public byte[] serialToBuffer() {
        byte[] b = new byte[command.length + 2];
        b[0] = (byte) (command.length >> 8);
        b[1] = (byte) command.length;
        System.arraycopy(command, 0, b, 2, command.length);
        return b;
    }
}
