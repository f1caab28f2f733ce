package com.dralero.dev.pinpad;

/** Told the PIN block of an entered PIN. */
public interface PinPadManager$GetPinListener {
    /**
     * Called only on success; this listener has no error callback.
     */
    void onSuccess(byte[] pinBlock);
}
