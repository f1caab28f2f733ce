package com.renletro.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the WangPOS device service's scanner event binder: events the service reports are
 * handed to the ScannerManager on the main thread.
 */
public class ScannerListener {
    private final Handler handler;

    public ScannerListener(ScannerManager owner) {
        handler = new Handler(Looper.getMainLooper(), owner);
    }

    public void onEvent(int what, Object data) {
        handler.obtainMessage(0, what, 0, data).sendToTarget();
    }
}
