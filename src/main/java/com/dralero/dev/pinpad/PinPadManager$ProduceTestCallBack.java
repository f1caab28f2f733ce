package com.dralero.dev.pinpad;

/** Told the result code of a production test item. */
public interface PinPadManager$ProduceTestCallBack {
    void onResult(int code);
}
