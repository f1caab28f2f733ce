package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Extension" device-capability type. */
public interface Extension {
}
