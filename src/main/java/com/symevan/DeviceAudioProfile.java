/*
 * Supplies per-device audio settings: one timeout, the left and right channels, sample rates and
 * pairs of 16-bit threshold values. Rates and thresholds depend on substring matches against the
 * upper-cased device model, tested in order, and the first match returns.
 */
package com.symevan;

import com.symevan.utils.AudioUtils;
import com.symevan.utils.DeviceUtils;

public final class DeviceAudioProfile implements AudioProfile {


    @Override
    public int[] getTimeouts() {
        return new int[]{10000};
    }

    @Override
    public int[] getChannels() {
        return new int[]{AudioUtils.CHANNEL_LEFT, AudioUtils.CHANNEL_RIGHT};
    }

    @Override
    public int[] getSampleRates() {
        // This is a substring test, so any model containing "N9005" matches, not just an exact
        // name.
        if(DeviceUtils.getModel().toUpperCase().indexOf("N9005") >= 0) {
            return new int[]{8000, 22050, 16000, 11025};
        }

        if(DeviceUtils.getModel().toUpperCase().indexOf("GT-I9505") >= 0) {
            return new int[]{8000, 16000, 22050};
        }

        if(DeviceUtils.getModel().toUpperCase().indexOf("SM-G360H") >= 0) {
            return new int[]{8000, 22050, 16000};
        }
        if(DeviceUtils.getModel().toUpperCase().indexOf("SM-G530H") >= 0) {
            return new int[]{8000, 22050, 16000};
        }

        // Unmatched models get this list, the only one that includes 44100.
        return new int[]{8000, 22050, 44100, 16000, 11025};
    }

    @Override
    public short[][] getThresholds() {

        short[][] result;

        // Each row pairs two short values taken from the signed 16-bit extremes or zero.
        if(DeviceUtils.getModel().toUpperCase().indexOf("GT-I9505") >= 0) {
            result = new short[3][2];

            result[0] = new short[]{-32768, 0};
            result[1] = new short[]{-32768, 32767};
            result[2] = new short[]{0, 32767};
            return  result;
        }

        // These checks omit the "SM-" prefix, so they match any model containing "G530H", "G360H"
        // or "G316HU".
        if((DeviceUtils.getModel().toUpperCase().indexOf("G530H") >= 0) ||
                (DeviceUtils.getModel().toUpperCase().indexOf("G360H") >= 0) ||
                (DeviceUtils.getModel().toUpperCase().indexOf("G316HU") >= 0)) {
            result = new short[3][2];

            result[0] = new short[]{0, -32768};
            result[1] = new short[]{32767, -32768};
            result[2] = new short[]{32767, 0};
            return  result;
        }

        // Default: all combinations for other devices
        result = new short[6][2];
        result[0] = new short[]{0, 32767};
        result[1] = new short[]{0, -32768};
        result[2] = new short[]{32767, 0};
        result[3] = new short[]{-32768, 0};
        result[4] = new short[]{-32768, 32767};
        result[5] = new short[]{32767, -32768};

        return result;
    }
}
