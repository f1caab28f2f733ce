package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Feature" device-capability type. */
public interface Feature {
}
