package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "SonarDevice" device-capability type. */
public interface SonarDevice {
    void setCallback(SonarCallback callback);
}
