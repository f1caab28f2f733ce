package com.dralero.dev.pinpad;

/** Binder callback of one PIN entry: hands the PIN block to the listener on the main thread. */
class PinPadManager$2 extends IGetPinListener$Stub {
    final PinPadManager manager;
    private final PinPadManager$GetPinListener listener;

    PinPadManager$2(PinPadManager manager, PinPadManager$GetPinListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(byte[] pinBlock) {
        manager.mHandler.post(new PinPadManager$2$1(this, pinBlock, listener));
    }
}
