package com.renletro.api;

/** Stands in for the WangPOS SDK's Print event callback. */
public interface PrintCallback {
    void onEvent(int what, String info);
}
