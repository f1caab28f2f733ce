/*
 * Adapts a card-reader SDK to IPOSCardReader for ID-card reads only; every IC-card method is a
 * stub that reports failure or returns an empty array. init must obtain piccManager before
 * findIDCard, which opens the card module, fetches idCardReader and starts a background detect
 * whose success calls the callback with a null tag. The caller then exchanges commands through
 * transceive and ends with stopFindIDCard, which closes the module.
 */
package com.renletro.reader.pos;

import android.nfc.NfcAdapter;
import android.os.AsyncTask;

import com.pax.api.EmvMgr;
import com.pax.api.PiccException;
import com.pax.api.PiccManager;
import com.pax.idcard.IdCardReader;
import com.renletro.reader.AppLog;

public class BaifuPosReader implements IPOSCardReader {

     String TAG = this.getClass().getName();

    IdCardReader idCardReader;
    PiccManager piccManager;

    /**
     * Static, so it can be called before any instance exists; it asks the SDK's IdCardReader
     * singleton whether it runs on a supported device.
     */
    public static boolean isBaifuPos(){
        IdCardReader idCardReader = IdCardReader.getInstance();
        boolean paxDevice = idCardReader.isPaxDevice();
        return paxDevice;
    }
    @Override
    public void init() {
        // If getInstance throws, piccManager stays null and a later findIDCard will fail on it.
        try {
            // 实例化PiccManager对象
            piccManager = PiccManager.getInstance();
        } catch (PiccException e) {
            AppLog.error(TAG, "Picc errCode=" + (int) e.exceptionCode);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean findIDCard(NfcAdapter.ReaderCallback nfcCallBack) {
        try {
            // 打开Picc模块
            piccManager.piccOpen();

            // idCardReader is fetched here rather than in init, so transceive works only after
            // findIDCard has run once.
            if (idCardReader == null){
                idCardReader = IdCardReader.getInstance();
            }
            findCardInAsyncTask(nfcCallBack);
            return true;
        } catch (PiccException e) {
            AppLog.error(TAG, "Picc errCode=" + (int) e.exceptionCode);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared by every background task this instance starts; it is true only while a piccDetect
     * call is in progress.
     */
    private boolean foundCard = false;
    public void findCardInAsyncTask(NfcAdapter.ReaderCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {

                // Loops until one piccDetect returns without throwing; each PiccException or other
                // exception is logged and the detect is retried.
                while (true) {
                    if (foundCard){
                        break;
                    }
                    try {
                        // 此方法用于检测是否有Picc卡

                        foundCard = true;
                        // Both listener methods are empty, so the result depends only on whether
                        // piccDetect returns normally or throws.
                        piccManager.piccDetect(new EmvMgr.EmvReadCardListener() {
                            @Override
                            public void OnReadCardSuccess(int i, byte[] cardUid) {

                            }

                            @Override
                            public void OnReadCardFail(int errCode) {
                            }
                        });
                        foundCard = false;

                        return true;
                    } catch (PiccException  e) {
                        foundCard = false;
                        AppLog.error(TAG, "errCode=" + e.exceptionCode);
                    } catch (Exception e) {
                        foundCard = false;
                        AppLog.error(TAG, e.getMessage());
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Runs on the main thread; the tag passed is always null, so the callback only
                // signals that a card is present.
                if (result){
                    if (callback != null){
                        callback.onTagDiscovered(null);
                    }
                }
                super.onPostExecute(result);
            }

        }.execute();
    }

    @Override
    public void stopFindIDCard() {

        try {
            // 关闭Picc模块
            piccManager.piccClose();
        } catch (PiccException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] transceive(byte[] req) {
        // Appends one 0x00 byte to the response: a reply {0x90, 0x00} becomes {0x90, 0x00, 0x00},
        // and a null reply is passed on as null.
        byte[] response = idCardReader.exePiccCommand(req);
        if (response == null)
            return null;
        byte[] inbuffer = new byte[response.length+1];
        System.arraycopy(response, 0, inbuffer, 0, response.length);
        inbuffer[inbuffer.length - 1] = (byte) 0x00;
        return inbuffer;
    }

    @Override
    public boolean findICCard() {
        return false;
    }

    @Override
    public void stopFindICCard() {

    }

    @Override
    public boolean icCardPowerOn() {
        return false;
    }

    @Override
    public byte[] icCardTransmitApdu(byte[] apdu) {
        return new byte[0];
    }

    @Override
    public void icCardPowerOff() {

    }
}
