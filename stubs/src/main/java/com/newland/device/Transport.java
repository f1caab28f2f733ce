package com.newland.device;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stands in for the Newland device SDK's byte transport to a terminal module. */
public interface Transport {
    int open(Context context) throws IOException;

    void write(byte[] data) throws IOException;

    int read(byte[] buffer) throws IOException, TimeoutException;

    int readWithTimeout(byte[] buffer, long timeout, TimeUnit unit) throws IOException, TimeoutException;

    void clearBuffer() throws IOException;

    void close();
}
