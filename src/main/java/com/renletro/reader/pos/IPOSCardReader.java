package com.renletro.reader.pos;

import android.nfc.NfcAdapter;

/**
 * Card reader of a POS terminal: the contactless ID card (found through the NFC reader callback,
 * then relayed frame by frame) and the contact IC card.
 */
public interface IPOSCardReader {
    void init();

    boolean isConnected();

    boolean findIDCard(NfcAdapter.ReaderCallback callback);

    void stopFindIDCard();

    byte[] transceive(byte[] req);

    boolean findICCard();

    void stopFindICCard();

    boolean icCardPowerOn();

    byte[] icCardTransmitApdu(byte[] apdu);

    void icCardPowerOff();
}
