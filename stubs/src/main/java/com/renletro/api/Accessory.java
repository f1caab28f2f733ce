package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Accessory" device-capability type. */
public interface Accessory {
}
