package com.renletro.api;

/** Stands in for the WangPOS SDK's Scanner event callback. */
public interface ScannerCallback {
    void onEvent(int what, String info);
}
