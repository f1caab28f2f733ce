package com.pos.sdk.card;

import android.os.Bundle;

import com.pos.sdk.utils.PosByteArray;

/**
 * Stands in for the JieBao terminal's card service (com.pos.sdk.card). This device has no such
 * service: getDefault() is null, as the SDK gives on a device without it.
 */
public class PosCardManager {
    public interface EventListener {
        void onCardDetected(String type, String uid, int timeout);

        void onTimeout();

        void onError();
    }

    private PosCardManager() {
    }

    public static PosCardManager getDefault() {
        return null;
    }

    public int open(int cardTypes, Bundle options) {
        return -1;
    }

    public void registerListener(EventListener l) {
    }

    public void unregisterListener(EventListener l) {
    }

    public void detectCard(Bundle options, int timeoutMs) {
    }

    public void close() {
    }

    public int SidCardTransmitCmd(byte[] cmd, PosByteArray out) {
        return -1;
    }

    public int transmitApduToCard(byte[] apdu, int len, PosByteArray data, PosByteArray sw) {
        return -1;
    }

    public int resetCard() {
        return -1;
    }

    public void removeCard(Bundle options) {
    }
}
