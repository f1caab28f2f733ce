/*
 * Stores card details as string extras on the wrapped Intent and reads some of them back; build
 * hands back that same Intent.
 */
package com.renletro.model;

import android.content.Intent;

/** Card data of a transaction, as Intent extras. */
public class CardResult {
    private final Intent intent;

    public CardResult(Intent intent) {
        this.intent = intent;
    }

    public void setPan(String v) {
        intent.putExtra("PAN", v);
    }

    public String getPan() {
        return intent.getStringExtra("PAN");
    }

    public void setMaskedPan(String v) {
        intent.putExtra("MASKED_PAN", v);
    }

    public String getMaskedPan() {
        return intent.getStringExtra("MASKED_PAN");
    }

    /** YYMM from the track 2 equivalent data (the four digits after the separator). */
    public String getExpiryDate() {
        String t2 = intent.getStringExtra("TRACK2");
        // Math.max takes the later of '=' or 'D', so if only one is present the other's -1 does
        // not matter.
        int sep = t2 == null ? -1 : Math.max(t2.indexOf('='), t2.indexOf('D'));
        // Needs four characters after the separator: for "1234D2512101", sep is 4, the text length
        // 12 is at least 9, and the result is "2512". A missing separator or a short tail gives
        // null.
        return sep < 0 || t2.length() < sep + 5 ? null : t2.substring(sep + 1, sep + 5);
    }

    public void setParsedTrack(String v) {
        intent.putExtra("PARSED_TRACK", v);
    }

    public void setTrack2(String v) {
        intent.putExtra("TRACK2", v);
    }

    public void setCardSeqNo(String v) {
        intent.putExtra("CARD_SEQ_NO", v);
    }

    public void setIccData(String v) {
        intent.putExtra("ICC_DATA", v);
    }
    public Intent build() {
        return intent;
    }
}
