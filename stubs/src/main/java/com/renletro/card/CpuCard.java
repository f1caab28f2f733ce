package com.renletro.card;

import com.renletro.apdu.ApduBuffer;
import com.renletro.apdu.AtrResult;
import com.renletro.exception.CardException;

/**
 * Stands in for the LianDi card API's CPU (contact IC) card. No reader is on this device, so the
 * card cannot be powered or reached.
 */
public class CpuCard extends CardRequest {
    private int slot;
    private int protocol;

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void powerOn(ApduBuffer out, AtrResult atr) throws CardException {
        throw new CardException("no card in slot " + slot);
    }

    public void powerOff() throws CardException {
    }

    public void transmit(byte[] apdu, ApduBuffer out) throws CardException {
        throw new CardException("no card in slot " + slot);
    }
}
