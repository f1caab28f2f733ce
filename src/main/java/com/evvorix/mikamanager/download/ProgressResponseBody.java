/*
 * Wraps another response body and counts bytes as the caller reads them. After every read it
 * reports the running total, the wrapped body's length and whether the end was reached.
 */
package com.evvorix.mikamanager.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listener how many bytes have been read as it is read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so every source() call shares one counting stream and one
        // total. Wrapping again would restart the count at 0.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                private long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // read returns -1 at the end, which adds nothing and sets done. Reads of 8192,
                    // 8192 and -1 report 8192, 16384 and 16384 with done true. contentLength is -1
                    // when the length is unknown.
                    total += read == -1 ? 0 : read;
                    listener.onProgress(total, body.contentLength(), read == -1);
                    return read;
                }
            });
        }
        return source;
    }
}
