package com.evvorix.mikamanager.download;

import android.os.Message;

/**
 * Receives the progress of a download: sendMessage is called on the network thread,
 * handleMessage on the thread of the subclass's handler, which calls onProgress.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message msg);

    /**
     * The call with done true comes once the stream has ended.
     */
    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
