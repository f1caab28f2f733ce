package com.symevan.spp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the swiper SDK's Bluetooth discovery receiver. No Bluetooth POS reader is around:
 * discovery finds none.
 */
public class BTReceiver {
    private final List<SppListener> listeners = new ArrayList<SppListener>();
    private boolean needsPin;

    public BTReceiver(Context context) {
    }

    public void addSppListener(SppListener l) {
        listeners.add(l);
    }

    public void registerReceiver() {
    }

    public void unregisterReceiver() {
    }

    public void setNeedsPin(boolean needsPin) {
        this.needsPin = needsPin;
    }

    public void start() {
        for (SppListener l : listeners) {
            l.onStartedDiscovery();
            l.onFinishedDiscovery();
        }
    }

    /** Discovery here ends as soon as it starts, so there is nothing left to stop. */
    public void stop() {
    }
}
