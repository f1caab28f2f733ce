package com.pos.sdk.accessory;

/**
 * Stands in for the JieBao terminal's accessory service (LEDs, beeper, RF registers). This
 * device has none: getDefault() is null.
 */
public class PosAccessoryManager {
    private PosAccessoryManager() {
    }

    public static PosAccessoryManager getDefault() {
        return null;
    }

    public void setRFRegister(int reg, int value, int mask) {
    }

    public void setLed(int led, boolean on) {
    }

    public void setBeep(boolean on, int freq, int ms) {
    }

    public void setLedFlash(int led, int onMs, int offMs) {
    }
}
