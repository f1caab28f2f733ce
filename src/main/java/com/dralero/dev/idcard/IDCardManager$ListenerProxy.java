package com.dralero.dev.idcard;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

/** Binder callback of one ID-card search: hands the service's result to the app's listener on the main thread. */
public class IDCardManager$ListenerProxy extends Binder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IDCardManager$OnReadIDCardListener listener;

    IDCardManager$ListenerProxy(IDCardManager manager, IDCardManager$OnReadIDCardListener listener) {
        this.listener = listener;
    }

    /**
     * Called on a binder thread. Posting runs the listener on the main thread, so listener code
     * may touch views; calls are queued in the order they arrive.
     */
    public void onReadIDCard(final byte[] info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onReadIDCard(info);
            }
        });
    }

    public void onError(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code);
            }
        });
    }
}
