package com.renletro.device;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stands in for the WangPOS device service's business-provider binder: results (what 0) and
 * messages (what 1) are handed to the BizManager on the main thread.
 */
public class BizListener {
    private final Handler handler;

    public BizListener(BizManager owner) {
        handler = new Handler(Looper.getMainLooper(), owner);
    }

    public void onResult(List result, int code) {
        handler.obtainMessage(0, code, 0, result).sendToTarget();
    }

    public void onMessage(String message) {
        handler.obtainMessage(1, message).sendToTarget();
    }
}
