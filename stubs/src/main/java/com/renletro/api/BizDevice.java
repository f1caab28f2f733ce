package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "BizDevice" device-capability type. */
public interface BizDevice {
    void setCallback(BizCallback callback);
}
