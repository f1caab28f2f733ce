package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "ScannerDevice" device-capability type. */
public interface ScannerDevice {
    void setCallback(ScannerCallback callback);
}
