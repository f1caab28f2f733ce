package com.pos.sdk.emvcore;

/** Stands in for the EMV kernel SDK's event listener. */
public interface EventListener {
    void onInfo(PosEmvCoreManager manager, int what, int extra);

    void onError(PosEmvCoreManager manager, int what, int extra);

    void onCardDetected(PosEmvCoreManager manager, int type);
}
