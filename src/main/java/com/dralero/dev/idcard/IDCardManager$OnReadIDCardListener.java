package com.dralero.dev.idcard;

/** Told the data the ID-card module read from a card, or the error code of a failed search. */
public interface IDCardManager$OnReadIDCardListener {
    /**
     * Delivered on the main thread by IDCardManager$ListenerProxy.
     */
    void onReadIDCard(byte[] info);

    void onError(int code);
}
