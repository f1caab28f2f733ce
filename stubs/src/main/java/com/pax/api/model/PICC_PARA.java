package com.pax.api.model;

/** Stands in for the PAX API's contactless-module parameters, kept as the raw parameter block. */
public class PICC_PARA {
    public byte[] raw = new byte[64];

    public byte[] serialToBuffer() {
        return raw.clone();
    }

    public void serialFromBuffer(byte[] b) {
        raw = b.clone();
    }
}
