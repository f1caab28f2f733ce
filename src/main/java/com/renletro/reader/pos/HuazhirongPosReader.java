/*
 * Adapts a card SDK to IPOSCardReader for ID cards, gated by a time check. init starts a
 * background thread that reads the current time from a web server's response header and sets
 * isAuthOK only if that time is not past maxTime. findIDCard refuses to search until that check
 * has passed, then starts an SDK search whose NFC event saves the card for transceive and fires
 * the caller's callback once.
 */
package com.renletro.reader.pos;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.nordemex.sdk.nfc.Card;
import com.nordemex.sdk.nfc.CardEventListener;
import com.nordemex.sdk.nfc.CardManager;
import com.nordemex.sdk.nfc.MsrdCard;
import com.nordemex.sdk.nfc.NFcB;
import com.renletro.reader.AppLog;

import java.net.URL;
import java.net.URLConnection;

public class HuazhirongPosReader implements IPOSCardReader {
    final static String TAG= "HuazhirongPosReader";
    private Context mContext;
    /**
     * Written by the thread that init starts and read by findIDCard; it stays false until that
     * check succeeds.
     */
    private boolean isAuthOK=false;
    NfcAdapter.ReaderCallback readerCallback;
    @Override
    public void init() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                getNetTime();
            }
        }).start();

    }

    /**
     * Compared against the server time in whole seconds.
     */
    static final long maxTime=1526730000;

    /**
     * URLConnection.getDate returns milliseconds, so the value is divided by 1000 before the
     * comparison; a response without a date gives 0, which passes the check.
     */
    final void getNetTime(){
        URL url;
        try {
            url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();//生成连接对象
            uc.connect(); //发出连接
            long ld = uc.getDate()/1000; //取得网站日期时间
            AppLog.info(TAG,ld+"");
            if (ld>maxTime){
                isAuthOK=false;
                AppLog.error(TAG,"授权已过期，请替换新的SDK");
            }else{
                isAuthOK=true;
            }
        }
        catch (Exception e) {
            // Any network failure leaves the reader unauthorised, so findIDCard keeps returning
            // false.
            isAuthOK=false;
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean findIDCard(NfcAdapter.ReaderCallback nfcCallBack) {
        try{
            // Returns false immediately if called before the thread started by init has finished.
            if(!isAuthOK)return false;
            readerCallback = nfcCallBack;
            // mContext comes from the constructor; 60000 is passed as the search time, and the
            // timeout and failure events are ignored.
            CardManager.getInstance().searchCard(mContext, 60000, new CardEventListener() {
                @Override
                public void onCardNfc(NFcB nfcCard) {
                    nFcB=nfcCard;
                    if (readerCallback != null) {
                        readerCallback.onTagDiscovered(null);
                    }
                    // Cleared after the first NFC event so later events for the same search do not
                    // call the caller again.
                    readerCallback = null;
                }

                @Override
                public void onCardOpen(Card card) {

                }

                @Override
                public void onCardMsrd(MsrdCard msrdCard) {

                }

                @Override
                public void onSearchTimeout() {

                }

                @Override
                public void onSearchFailed(int i) {

                }
            });
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Set only by onCardNfc; transceive needs it, so it must not be called before a card has been
     * found.
     */
    NFcB nFcB;
    @Override
    public void stopFindIDCard() {
        CardManager.getInstance().release();
    }

    @Override
    public byte[] transceive(byte[] req) {
        byte[] b=nFcB.transceive(req);
        if (b!=null){
            // One 0x00 byte is appended, so a 2-byte reply comes back as 3 bytes.
            byte[] inbuffer = new byte[b.length+1];
            System.arraycopy(b, 0, inbuffer, 0, b.length);
            inbuffer[inbuffer.length - 1] = (byte) 0x00;
            return inbuffer;
        }
        return null;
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

    public HuazhirongPosReader(Context ctx){
        this.mContext=ctx;
    }
}
