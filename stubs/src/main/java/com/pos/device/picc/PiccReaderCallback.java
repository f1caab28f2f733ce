package com.pos.device.picc;

/** Stands in for the terminal SDK's contactless search callback. */
public interface PiccReaderCallback {
    void onSearchResult(int ret, int cardType);
}
