package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Scanner" device-capability type. */
public interface Scanner {
}
