package com.renletro.api;

/** Stands in for the WangPOS SDK's connection listener. */
public interface SdkListener {
    void onConnected();

    void onDisconnected();

    void onError(String message);
}
