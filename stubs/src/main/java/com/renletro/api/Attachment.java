package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's "Attachment" device-capability type. */
public interface Attachment {
}
