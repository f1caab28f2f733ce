package com.renletro.card;

/** A contact card slot of a terminal: APDUs in, responses (data + SW1 SW2) out. */
public interface CardReaderApi {
    void cardPowerOff();

    /**
     * MobileCardOps treats null or fewer than two bytes as no answer.
     */
    byte[] transmitCard(byte[] apdu);
}
