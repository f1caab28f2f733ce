package com.renletro.api;

/** Stands in for the WangPOS SDK's sonar data callback. */
public interface SonarCallback {
    void onData(byte[] data);
}
