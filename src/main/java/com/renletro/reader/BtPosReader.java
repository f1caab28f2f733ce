/*
 * Wraps a Bluetooth POS card reader driven through SppHandler and Settings. The constructor
 * registers this object as listener on both the handler and a BTReceiver, and onFindReader
 * collects the devices reported to it. connect looks one of them up by MAC address and passes it
 * to the handler, while resetIcCard and exchangeApdu drive the card through Settings. The
 * connected and cardInserted flags are written both by these calls and by the listener callbacks,
 * so whichever writes last wins.
 */
package com.renletro.reader;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.symevan.Settings;
import com.symevan.enums.CardDetected;
import com.symevan.enums.PinPadEvent;
import com.symevan.spp.BTReceiver;
import com.symevan.spp.SppHandler;
import com.symevan.spp.SppListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BtPosReader implements SppListener {
    private SppHandler sppHandler;
    private Settings settings;
    private String tag = this.getClass().getName();

    private boolean connected = false;
    private boolean cardInserted = false;
    private BTReceiver btReceiver;

    /**
     * Filled only by onFindReader, repeats included; findDevice scans it in insertion order and
     * takes the first match.
     */
    private List devices = new ArrayList();

    public BtPosReader(Context context) {
        sppHandler = new SppHandler(context);
        sppHandler.setShowAPDU(true);
        sppHandler.setBlueTooth(true);

        sppHandler.addSppListener(this);

        // 初始化设置为拥有控制POS的接口
        settings = new Settings(sppHandler);

        // The receiver is registered and started in the constructor; stop() unregisters and stops
        // it.
        btReceiver = new BTReceiver(context);
        btReceiver.addSppListener(this);
        btReceiver.registerReceiver();
        btReceiver.setNeedsPin(true);
        btReceiver.start();
    }

    public void start() {
    }

    public void stop() {
        btReceiver.unregisterReceiver();
        btReceiver.stop();
    }

    /**
     * Compares the upper-cased device address with mac exactly as given, so mac must already be
     * upper case to match; an empty list or no match gives null.
     */
    private BluetoothDevice findDevice(String mac) {
        if (null != devices && devices.size() > 0) {
            Iterator iter = devices.iterator();
            // The counter only limits the loop to size() steps; the iterator supplies the devices
            // themselves.
            for (int i = devices.size(); i > 0; i--) {
                BluetoothDevice btDevice = (BluetoothDevice) iter.next();
                if (btDevice.getAddress().toUpperCase().equals(mac)) {
                    return btDevice;
                }
            }
        }
        return null;
    }

    public boolean resetIcCard() {

        // The reset result is stored as the card-present flag, and a later onCardDetected callback
        // may overwrite it.
        cardInserted = settings.writeICReset();
 
        // 等待完成复位
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back the flag whether or not the pause was interrupted.
            return cardInserted;
        }
 

    }

 

    public boolean connect(String btadd) {

        // An address never reported through onFindReader yields null here, and that null is passed
        // to sppHandler.connect as is.
        BluetoothDevice dev = findDevice(btadd);

        this.connected = sppHandler.connect(dev);

        Logger2.info(tag, "连接蓝牙POS:" + connected);

        return connected;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onConnected()
     */
    @Override
    public void onConnected() {
        this.connected = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onDisconnect()
     */
    @Override
    public void onDisconnect() {
        this.connected = false;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onCardDetected(com.symevan.enums.
     * CardDetected)
     */
    @Override
    public void onCardDetected(CardDetected arg0) {
        // Any value other than INSERTED, null included, clears the flag.
        this.cardInserted = arg0 == CardDetected.INSERTED;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onFinishedDiscovery()
     */
    @Override
    public void onFinishedDiscovery() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onParseData(java.lang.String)
     */
    @Override
    public void onParseData(String arg0) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onPinPad(com.symevan.enums.PinPadEvent)
     */
    @Override
    public void onPinPad(PinPadEvent arg0) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onStartedDiscovery()
     */
    @Override
    public void onStartedDiscovery() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.symevan.spp.SppListener#onFindReader(android.bluetooth.
     * BluetoothDevice)
     */
    @Override
    public boolean onFindReader(BluetoothDevice arg0) {

        // Every reported device is appended, even one already in the list.
        devices.add(arg0);
        return false;
    }

    public String exchangeApdu(String apdu) {

        // Stays empty on any failure in formatting, exchange or trimming, because the finally
        // block returns d.
        String d = "";

        StringBuffer sbApdu = new StringBuffer();

        try {

            for (int i = 0; i < apdu.length(); i++) {
                sbApdu.append(apdu.charAt(i));

                // Adds a space after each odd index, splitting the hex text into byte pairs:
                // "00A40400" becomes "00 A4 04 00 " with a trailing space.
                if (i > 0 && (i - 1) % 2 == 0) {
                    sbApdu.append(" ");
                }
            }

            String newApdu = sbApdu.toString();

            // The first two characters of the reply are then dropped; a reply shorter than two
            // characters throws and leaves the empty result.
            d = settings.getDataWithAPDU(newApdu);

            //去掉长度的前两位数字。
            d = d.substring(2);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return d;
        }
    }

}
