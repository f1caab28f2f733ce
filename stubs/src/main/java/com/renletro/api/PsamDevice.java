package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "PsamDevice" device-capability type. */
public interface PsamDevice {
}
