package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Facility" device-capability type. */
public interface Facility {
}
