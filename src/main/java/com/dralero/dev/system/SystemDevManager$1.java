package com.dralero.dev.system;

import android.os.Handler;
import android.os.Looper;

/** Binder callback of one upgrade: hands the service's progress and result to the listener on the main thread. */
class SystemDevManager$1 extends IUpgradeCallBack$Stub {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SystemDevManager$UpgradeListener listener;

    SystemDevManager$1(SystemDevManager manager, SystemDevManager$UpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(percent);
            }
        });
    }

    @Override
    public void onResult(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code);
            }
        });
    }
}
