package com.symevan.spp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the swiper SDK's SPP link to a Bluetooth POS reader. No such reader is paired with
 * this device: connecting fails and listeners hear nothing.
 */
public class SppHandler {
    private final List<SppListener> listeners = new ArrayList<SppListener>();
    private boolean showApdu;
    private boolean bluetooth;

    public SppHandler(Context context) {
    }

    public void setShowAPDU(boolean show) {
        showApdu = show;
    }

    public void setBlueTooth(boolean on) {
        bluetooth = on;
    }

    public void addSppListener(SppListener l) {
        listeners.add(l);
    }

    public boolean connect(BluetoothDevice device) {
        return false;
    }
}
