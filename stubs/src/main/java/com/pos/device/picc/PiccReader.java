package com.pos.device.picc;

import android.content.Context;

import com.pos.device.SDKException;
import com.pos.device.SDKManager;

/**
 * Stands in for the terminal SDK's contactless reader (com.pos.device.picc). There is no such
 * reader on this device: opening it fails with the SDK's "no service" error.
 */
public class PiccReader {
    public static final int CARD_SLOT_SAM0 = 1;
    private static PiccReader instance;
    private boolean open;

    public static synchronized PiccReader getInstance(Context context) {
        if (instance == null)
            instance = new PiccReader();
        return instance;
    }

    public void open(int slot) throws SDKException {
        throw new SDKException(SDKManager.ERR_NO_SERVICE);
    }

    public void searchCard(PiccReaderCallback callback, int mode, int timeoutMs) throws SDKException {
        if (!open)
            throw new SDKException(SDKManager.ERR_NO_SERVICE);
    }

    public void stopSearchCard() throws SDKException {
    }

    public void release() throws SDKException {
        open = false;
    }
}
