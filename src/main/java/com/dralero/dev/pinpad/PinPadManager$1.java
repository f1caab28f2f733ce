package com.dralero.dev.pinpad;

/** Binder callback of one production test: hands the result to the callback on the main thread. */
class PinPadManager$1 extends IProduceTestCallBack$Stub {
    final PinPadManager manager;
    private final PinPadManager$ProduceTestCallBack callBack;

    PinPadManager$1(PinPadManager manager, PinPadManager$ProduceTestCallBack callBack) {
        this.manager = manager;
        this.callBack = callBack;
    }

    @Override
    public void onResult(final int code) {
        manager.mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(code);
            }
        });
    }
}
