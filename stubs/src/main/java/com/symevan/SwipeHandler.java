package com.symevan;

/**
 * Stands in for the audio-jack card swiper's handler (the swiper SDK's device side). No swiper is
 * plugged in here: it is neither readable nor writable, and reports the audio settings it was
 * given.
 */
public class SwipeHandler {
    private final int powerFrequency;
    private final int powerChannel;
    private final int sampleRate;
    private final short defaultCommandSignal;
    private final short otherCommandSignal;

    public SwipeHandler(int powerFrequency, int powerChannel, int sampleRate, short defaultCommandSignal,
                        short otherCommandSignal) {
        this.powerFrequency = powerFrequency;
        this.powerChannel = powerChannel;
        this.sampleRate = sampleRate;
        this.defaultCommandSignal = defaultCommandSignal;
        this.otherCommandSignal = otherCommandSignal;
    }

    public boolean isWritable() {
        return false;
    }

    public boolean isReadable() {
        return false;
    }

    public int getPowerFrequency() {
        return powerFrequency;
    }

    public int getPowerChannel() {
        return powerChannel;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public short getDefaultCommandSignal() {
        return defaultCommandSignal;
    }

    public short getOtherCommandSignal() {
        return otherCommandSignal;
    }
}
