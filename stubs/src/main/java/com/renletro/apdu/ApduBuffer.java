package com.renletro.apdu;

/** Stands in for the LianDi card API's response buffer. */
public class ApduBuffer {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
