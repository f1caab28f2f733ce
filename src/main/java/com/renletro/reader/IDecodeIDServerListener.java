package com.renletro.reader;

/** Told which decode server a read is trying. */
public interface IDecodeIDServerListener {
    void getThisServer(String ip, int port);

    /**
     * tryCount is 1 for the first attempt.
     */
    void getThisServer(String ip, int port, int tryCount);
}
