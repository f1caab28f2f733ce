/*
 * Moves progress updates onto the main thread. sendMessage wraps a ProgressBean in a message for a
 * main-looper handler, and handleMessage unpacks it into onProgress.
 */
package com.evvorix.mikamanager.download;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    private static final int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        // Only the bean reference is queued; its fields are read later, on the main thread, when
        // handleMessage runs.
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) msg.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(),
                        progressBean.isDone());
                break;
        }
    }
}
