package com.renletro.apdu;

/** Stands in for the LianDi card API's answer-to-reset holder. */
public class AtrResult {
    public byte[] atr = new byte[0];
}
