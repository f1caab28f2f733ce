package com.pos.device.picc;

import com.pos.device.SDKException;
import com.pos.device.SDKManager;

/**
 * Stands in for the terminal SDK's ID-card channel (com.pos.device.picc). No card reader is on
 * this device, so no frame reaches a card.
 */
public class IdentityCard {
    private static final IdentityCard INSTANCE = new IdentityCard();

    public static IdentityCard getInstance() {
        return INSTANCE;
    }

    public byte[] transmit(byte[] frame) throws SDKException {
        throw new SDKException(SDKManager.ERR_NO_SERVICE);
    }
}
