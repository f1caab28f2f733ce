package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Peripheral" device-capability type. */
public interface Peripheral {
}
