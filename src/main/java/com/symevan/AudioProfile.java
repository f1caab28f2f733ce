package com.symevan;

/** Audio settings the swiper is tried with on a phone model. */
public interface AudioProfile {
    int[] getTimeouts();

    int[] getChannels();

    int[] getSampleRates();

    short[][] getThresholds();
}
