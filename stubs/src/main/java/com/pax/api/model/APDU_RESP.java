package com.pax.api.model;

/** Stands in for the PAX API's APDU response: length[2], data, SW1, SW2 in a 516-byte buffer. */
public class APDU_RESP {
    public byte[] data = new byte[0];
    public byte swa, swb;

    public byte[] serialToBuffer() {
        return new byte[516];
    }

    public void serialFromBuffer(byte[] b) {
        int len = Math.min(((b[0] & 0xFF) << 8) | (b[1] & 0xFF), b.length - 4);
        data = new byte[len];
        System.arraycopy(b, 2, data, 0, len);
        swa = b[2 + len];
        swb = b[3 + len];
    }
}
