package com.renletro.pboc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pos.sdk.emvcore.PosEmvCoreManager;

/**
 * Carries a transaction over to the contact interface when the contactless one cannot finish it
 * (message 9998: switch the kernel to the contact channel).
 */
public class ContactProcessor {
    private static ContactProcessor instance;
    private PosEmvCoreManager emv;
    /**
     * Bound to the main looper, so a message sent from any thread reaches the kernel on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Does nothing until setEmv() has supplied a kernel. Other message codes are dropped.
            // Channel 0 is the contact channel.
            if (msg.what == 9998 && emv != null)
                emv.EmvSetTransChannel(0);
        }
    };

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ContactProcessor getInstance() {
        if (instance == null)
            instance = new ContactProcessor();
        return instance;
    }

    public void setEmv(PosEmvCoreManager emv) {
        this.emv = emv;
    }

    public Handler getHandler() {
        return handler;
    }
}
