package com.renletro.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the WangPOS device service's printer event binder: events the service reports are
 * handed to the BasePrinter on the main thread.
 */
public class PrinterListener {
    private final Handler handler;

    public PrinterListener(BasePrinter owner) {
        handler = new Handler(Looper.getMainLooper(), owner);
    }

    public void onEvent(int what, Object data) {
        handler.obtainMessage(0, what, 0, data).sendToTarget();
    }
}
