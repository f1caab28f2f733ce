package com.dralero.dev.serial;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

/** Binder callback of an open port: hands received bytes to the receiver on the main thread. */
class SerialPortManager$1 extends Binder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SerialPortManager$SerialReceiver receiver;

    SerialPortManager$1(SerialPortManager manager, SerialPortManager$SerialReceiver receiver) {
        this.receiver = receiver;
    }

    public void onReceive(final byte[] data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                receiver.onReceive(data);
            }
        });
    }
}
