/*
 * Callback for transfer progress: bytes so far, the total length, and whether the transfer is
 * complete.
 */
package com.evvorix.mikamanager.download;

public interface ProgressListener {
    // 已经下载或者上传字节数
    void onProgress(long bytesWrite, long contentLength, boolean done);
}
