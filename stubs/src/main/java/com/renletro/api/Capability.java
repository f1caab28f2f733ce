package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Capability" device-capability type. */
public interface Capability {
}
