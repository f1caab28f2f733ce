/*
 * Receives messages on the thread of the looper given at construction and logs the what, arg1 and
 * arg2 of each one; type 0 is the only type accepted, and every other type is logged as an error.
 */
package com.dralero.dev_manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class EventHandler extends Handler {
    final ICCardNative iccardNative;

    public EventHandler(ICCardNative iccardNative, Looper looper) {
        // The Handler delivers each message on the thread that owns this looper.
        super(looper);
        this.iccardNative = iccardNative;
    }

    @Override
    public void handleMessage(Message message) {
        Log.w("handleMessage",
                "msg: " + message.what + " , arg1: " + message.arg1 + " ,arg2: " + message.arg2);
        switch (message.what) {

            case 0:
                if (message.arg2 != 0) {
                    int someIcCardFlag = (message.arg2);
                }

                break;

            default:
                Log.e("handleMessage", "Unknown message type " + message.what);
        }
    }
}
