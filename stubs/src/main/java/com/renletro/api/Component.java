package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Component" device-capability type. */
public interface Component {
}
