package com.pos.sdk.emvcore;

import android.os.Binder;

/**
 * Stands in for the EMV kernel service's callback binder: the service's info, error and
 * card-detected events go to the manager's EventHandler (messages 1, 2, 3).
 */
public class EmvCoreListener extends Binder {
    private final PosEmvCoreManager manager;

    public EmvCoreListener(PosEmvCoreManager manager) {
        this.manager = manager;
    }

    public void onInfo(int what, int extra) {
        post(1, what, extra);
    }

    public void onError(int what, int extra) {
        post(2, what, extra);
    }

    public void onCardDetected(int type) {
        post(3, type, 0);
    }

    private void post(int msg, int arg1, int arg2) {
        if (manager.mEventHandler != null)
            manager.mEventHandler.obtainMessage(msg, arg1, arg2).sendToTarget();
    }
}
