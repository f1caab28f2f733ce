package com.dralero.frame.aidl;

/** Stands in for the watermark service's connection listener. */
public interface OnServiceStateChangeListener {
    void onServiceConnected();

    void onConnectedError(Exception e);
}
