/*
 * Opens a local socket to the K21 device through the "k21_service" system service and exposes it
 * as byte-level write, timed read and buffer-drain calls. The input and output streams stored by
 * open are the shared state: read, readWithTimeout, write and clearBuffer throw IOException while
 * they are null, so open must first return status 0. close releases the streams and socket and
 * nulls them, so later calls fail the same way until open runs again.
 */
package com.newland.device;

import android.content.Context;
import android.net.LocalSocket;
import android.newland.NlManager;
import android.os.SystemClock;
import android.util.Log;

import com.newland.device.util.HexUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * K21设备通信通道
 */
public class K21Transport implements Transport {
    private final static String TAG = K21Transport.class.getSimpleName();
    private NlManager manager = null;
    private LocalSocket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    /**
     * 结果超时时间，默认10秒
     */
    private final static int DEFAULT_TIMEOUT = 10;

    /* (non-Javadoc)
     * @see com.newland.device.Transport#open(android.content.Context)
     */
    @Override
    public int open(Context context) throws IOException {
        manager = (NlManager) context.getSystemService("k21_service");
        int status = manager.getK21Status();

        /* 操作通道和 K21 设备连接 */
        Log.e(TAG, "{k21Status}" + status);
        // A nonzero device status is returned to the caller without connecting, which leaves the
        // streams null.
        if (status != 0) {
            return status;
        }
        socket = manager.connect(context);
        if (socket == null) {
            throw new IOException("Device connect exception");
        }
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();
        return status;
    }

    /* (non-Javadoc)
     * @see com.newland.device.Transport#readWithTimeout(byte[], long, java.util.concurrent.TimeUnit)
     */
    @Override
    public int readWithTimeout(byte[] buffer, long timeout,
                               TimeUnit timeUnit) throws IOException, TimeoutException {
        if (inputStream == null) {
            throw new IOException("No socket is connected!");
        }
        // The timeout is converted to milliseconds and narrowed to int; for example, 10 seconds
        // becomes 10000.
        int timeoutTemp = (int) timeUnit.toMillis(timeout);
        long start = System.currentTimeMillis();
        // Polls once a millisecond until the full buffer length is available, so the read below
        // can fill the buffer in one call. If the data never reaches that length, a
        // TimeoutException is thrown and the bytes that did arrive stay in the stream.
        while (inputStream.available() < buffer.length) {
            if ((System.currentTimeMillis() - start) > timeoutTemp) {
                throw new TimeoutException("Read buffer timeout！");
            }
            SystemClock.sleep(1);
        }
        return inputStream.read(buffer);
    }

    /* (non-Javadoc)
     * @see com.newland.device.Transport#close()
     */
    @Override
    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The fields are nulled in finally even when a close call throws, so the transport
            // always counts as disconnected afterwards.
            inputStream = null;
            outputStream = null;
            socket = null;
        }
    }

    /* (non-Javadoc)
     * @see com.newland.device.Transport#write(byte[])
     */
    @Override
    public void write(byte[] toWrite) throws IOException {
        if (outputStream == null) {
            throw new IOException("No socket is connected!");
        }
        outputStream.write(toWrite);
    }

    /* (non-Javadoc)
     * @see com.newland.device.Transport#read(byte[])
     */
    @Override
    public int read(byte[] buffer) throws IOException, TimeoutException {
        // Waits up to DEFAULT_TIMEOUT, which is 10 seconds, for the full buffer.
        return readWithTimeout(buffer, DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }

    /* (non-Javadoc)
     * @see com.newland.device.Transport#clearBuffer()
     */
    @Override
    public void clearBuffer() throws IOException {
        if (inputStream == null) {
            throw new IOException("No socket is connected!");
        }
        // Each pass reads at most 512 bytes and drops them.
        byte[] toClear = new byte[512];
        int repeat = 10;
        int count = 0;
        // Draining ends only after ten checks in a row find no data, which is about ten
        // milliseconds of quiet. Every successful read resets the counter, so a steady stream
        // keeps the loop running.
        while ((repeat--) > 0) {
            count = inputStream.available();
            if (count <= 0) {
                android.os.SystemClock.sleep(1);
                continue;
            }
            inputStream.read(toClear, 0, count > toClear.length ? toClear.length : count);
            Log.e(TAG, "{clearBuffer}" + HexUtils.toHexString(toClear));
            /* 读到数据后重新开始计数，直到连续多次无数据 */
            repeat = 10;
        }
    }

}
