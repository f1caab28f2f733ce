package com.evvorix.mikamanager.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the given looper that passes each message to its ProgressHandler.
 */
public class ResponseHandler extends Handler {

    private final ProgressHandler progressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        this.progressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the looper given to the constructor, not on the thread that sent the message.
        progressHandler.handleMessage(msg);
    }
}
