package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Printer" device-capability type. */
public interface Printer {
}
