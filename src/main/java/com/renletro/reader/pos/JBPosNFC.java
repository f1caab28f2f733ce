/*
 * Reads ID cards through the card reader exposed by the SecureService singleton and forwards the
 * result to a NfcAdapter.ReaderCallback with a null tag. findIDCard starts a search with 60000 as
 * its time argument; success fires the callback once, and an error closes the reader. transceive
 * passes commands to the same reader and appends a 0x00 byte to each reply. findICCard and
 * stopFindICCard reuse the ID-card path, while power-on, APDU transfer and power-off act on
 * mPosCardManager.
 */
package com.renletro.reader.pos;

import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.pos.sdk.card.PosCardManager;
import com.pos.sdk.utils.PosByteArray;
import com.renletro.callback.SearchCardListener;
import com.renletro.service.SecureService;
import com.renletro.util.HexUtils;
import com.renletro.reader.AppLog;
import com.renletro.reader.Log2;

/**
 * Reader built on SecureService. ID cards go through the service's card reader, while IC-card
 * calls use mPosCardManager, which nothing here sets, so they report failure.
 */
public class JBPosNFC implements IPOSCardReader {

    private PosCardManager mPosCardManager;
    String TAG = this.getClass().getName();

    @Override
    public void init() {

    }

    @Override
    public boolean isConnected() {
        return true;
    }


    /**
     * Cleared after the first successful search so a repeated success does not fire the callback
     * twice; lastCallBack keeps the same value.
     */
    NfcAdapter.ReaderCallback nfcCallBack = null;
    private NfcAdapter.ReaderCallback lastCallBack = null;
    @Override
    public boolean findIDCard(NfcAdapter.ReaderCallback callback) {
        this.nfcCallBack = callback;
        this.lastCallBack = callback;
        try {
            SecureService.getInstance().getCardReader().searchCard(60000, new SearchCardListener() {
                @Override
                public void onSuccess(int i) {
                    AppLog.debug(TAG,"身份证寻卡成功");
                    if (nfcCallBack != null) {
                        nfcCallBack.onTagDiscovered(null);
                    }
                    nfcCallBack = null;
                }
                @Override
                public void onError(int i, String s) {
                    AppLog.debug(TAG,"身份证寻卡失败");
                    try {
                        // Closes the reader after a failed search; a new findIDCard call is needed
                        // to search again.
                        SecureService.getInstance().getCardReader().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Empty, so stopFindICCard, which calls this, also does nothing.
     */
    @Override
    public void stopFindIDCard() {

    }

    @Override
    public byte[] transceive(byte[] req) {
        PosByteArray recvApdu = new PosByteArray();
        try {
            // Any exception, including a null buffer in the reply, is caught below, and the method
            // returns null.
            recvApdu = SecureService.getInstance().getCardReader().transmit(req);

            byte[] buffer = recvApdu.buffer;
            // The reply is copied with one extra 0x00 byte at the end: a 2-byte reply becomes 3
            // bytes.
            byte[] inbuffer = new byte[buffer.length + 1];
            System.arraycopy(buffer, 0, inbuffer, 0, inbuffer.length - 1);
            inbuffer[inbuffer.length - 1] = (byte) 0x00;

            return inbuffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean findICCard() {
        // Reuses the callback last passed to findIDCard, which is kept after a successful search.
        return findIDCard(lastCallBack);
    }

    @Override
    public void stopFindICCard() {
        stopFindIDCard();
    }

    @Override
    public boolean icCardPowerOn() {
        if (mPosCardManager == null) return false;
        int ret = mPosCardManager.resetCard();
        // resetCard's return code counts as success only when it is 0.
        return ret==0;
    }

    @Override
    public byte[] icCardTransmitApdu(byte[] apdu) {

        byte[] inbuffer=null;
        try {
            // Returns null when there is no manager, and also when an exception occurs before
            // inbuffer is assigned.
            if (mPosCardManager == null) return inbuffer;
            PosByteArray recvPcb = new PosByteArray();
            PosByteArray recvApdu = new PosByteArray();
            mPosCardManager.transmitApduToCard(apdu, apdu.length, recvPcb, recvApdu);
            if (recvPcb.buffer==null){
                inbuffer = recvApdu.buffer;
            }else {
                // The PCB bytes come first, then the APDU reply: a 1-byte PCB and a 3-byte reply
                // give a 4-byte array.
                inbuffer = new byte[recvPcb.buffer.length + recvApdu.buffer.length];
                System.arraycopy(recvPcb.buffer, 0, inbuffer, 0, recvPcb.buffer.length);
                System.arraycopy(recvApdu.buffer, 0, inbuffer, recvPcb.buffer.length, recvApdu.buffer.length);
            }

            Log2.debug(HexUtils.toHexString(inbuffer, 0x00, 0, inbuffer.length));

        } catch (Exception e) {
            Log2.debug(e.getMessage());
            if (inbuffer != null) {
                Log2.debug(HexUtils.toHexString(inbuffer, 0x00, 0, inbuffer.length));
            }
            e.printStackTrace();
        }
        return inbuffer;
    }

    @Override
    public void icCardPowerOff() {

        // The bundle is built before the null check, so it is discarded when there is no manager.
        Bundle bundle = new Bundle();
        bundle.putString("picccard-mode", "h");
        if (mPosCardManager == null) return;
        mPosCardManager.removeCard(bundle);
    }
}
