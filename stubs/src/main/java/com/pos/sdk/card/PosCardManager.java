package com.pos.sdk.card;

import android.os.Bundle;

import com.pos.sdk.utils.PosByteArray;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the JieBao terminal's card service (com.pos.sdk.card). This device is no JieBao
 * terminal: getDefault() is null, as the SDK gives without the service. A test or a person can
 * give it a card with {@link #place}: the service is then there, a card search finds that card,
 * and each ID-card command gets the card's next answer, returned as the service does (BER-TLV
 * objects of up to 200 bytes, tag 0x80).
 */
public class PosCardManager {
    public interface EventListener {
        void onCardDetected(String type, String uid, int timeout);

        void onTimeout();

        void onError();
    }

    private static PosCardManager placed;
    private final List<byte[]> answers = new ArrayList<byte[]>();
    private EventListener listener;
    private boolean open;

    private PosCardManager() {
    }

    /** Puts a card on the terminal whose answers, in turn, are the given frames (none: no terminal). */
    public static synchronized void place(byte[]... cardAnswers) {
        placed = cardAnswers.length == 0 ? null : new PosCardManager();
        if (placed == null)
            return;
        for (byte[] a : cardAnswers)
            placed.answers.add(a);
    }

    public static synchronized PosCardManager getDefault() {
        return placed;
    }

    public int open(int cardTypes, Bundle options) {
        open = true;
        return 0;
    }

    public void registerListener(EventListener l) {
        listener = l;
    }

    public void unregisterListener(EventListener l) {
        if (listener == l)
            listener = null;
    }

    public void detectCard(Bundle options, int timeoutMs) {
        if (listener == null)
            return;
        if (open && !answers.isEmpty())
            listener.onCardDetected("IDCARD", "00000000", timeoutMs);
        else
            listener.onTimeout();
    }

    public void close() {
        open = false;
    }

    public synchronized int SidCardTransmitCmd(byte[] cmd, PosByteArray out) {
        if (!open || answers.isEmpty())
            return -1;
        byte[] answer = answers.remove(0);
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        for (int off = 0; off < answer.length; off += 200) {
            int len = Math.min(200, answer.length - off);
            tlv.write(0x80);
            if (len > 127)
                tlv.write(0x81);
            tlv.write(len);
            tlv.write(answer, off, len);
        }
        out.buffer = tlv.toByteArray();
        return 0;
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
