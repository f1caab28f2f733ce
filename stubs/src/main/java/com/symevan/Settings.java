package com.symevan;

import com.symevan.spp.SppHandler;

/**
 * Stands in for the swiper SDK's reader commands over an SPP link. No reader is connected: the
 * IC card cannot be reset and APDUs get no answer.
 */
public class Settings {
    private final SppHandler handler;

    public Settings(SppHandler handler) {
        this.handler = handler;
    }

    public boolean writeICReset() {
        return false;
    }

    public String getDataWithAPDU(String apdu) {
        return null;
    }
}
