package com.telpo.tps550.api.reader;

import android.content.Context;

/**
 * Stands in for the Telpo TPS900 smart-card reader. This device has no Telpo reader: it does not
 * open and no card answers.
 */
public class SmartCardReader {
    public SmartCardReader(Context context) {
    }

    public boolean open() {
        return false;
    }

    public void close() {
    }

    public boolean iccPowerOn() {
        return false;
    }

    public void iccPowerOff() {
    }

    public byte[] transmit(byte[] apdu) {
        return null;
    }
}
