package com.pax.idcard;

import android.os.Build;
import android.util.Log;

/*
 * this class is used for ID card read through the native paxidcardjni library.
 */
public class IdCardReader {
    /**
     * Log tag, also used by the static loader before any instance exists.
     */
    private static final String TAG = "IdCardReader";
    private static IdCardReader instance = null;

    /**
     * Status of the last native command; 1 stands for both "not yet run" and "empty or null
     * command".
     */
    private int retCode = 1;

    static {
        // A failed load is only logged, so the class still loads and native calls fail later with
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("paxidcardjni");
        } catch (Throwable e) {
            Log.e(TAG, "not paxidcardjni");
        }
    }

    private IdCardReader() {

    }

    /**
     * Lazy singleton; synchronized so that two threads never build two readers.
     */
    public synchronized static IdCardReader getInstance() {
        if (instance == null) {
            instance = new IdCardReader();
        }
        return instance;
    }

    /*
     * this method is used to exe given special command.
     * @param: send_data--the command
     * @return: null -- run failed or empty command, otherwise return IC card feedback.
     * */
    public byte[] exePiccCommand(byte[] send_data) {
        byte[] rev_data = null;
        if (send_data != null && send_data.length > 0) {
            int[] rev_len = new int[1];
            // Tells the native side how much room it has; it must match the 272-byte buffer below
            // or the native write may overrun it.
            rev_len[0] = 272;
            byte rev_tmp[] = new byte[272];
            // The native side writes the real reply length back into rev_len[0]; like the other two
            // native calls, this call is guarded against UnsatisfiedLinkError.
            try {
                retCode = nativePiccCmd(send_data.length, send_data, rev_len, rev_tmp);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                return rev_data;
            }
            if (retCode == 0) {
                // Trims the reply to the reported length, e.g. a 2-byte status reply gives a
                // 2-byte array instead of 272.
                rev_data = new byte[rev_len[0]];
                System.arraycopy(rev_tmp, 0, rev_data, 0, rev_len[0]);
            }
        } else {
            retCode = 1;
        }
        return rev_data;
    }

    /*
     * JNI call native method
     * */
    private native int nativePiccCmd(int sendlen, byte[] send_buf, int[] rcvlen, byte[] rcv_buf);

    /*
     * this method is used to get detect mode.
     * @return: the native detect mode; 1 when the native library is unavailable
     * */
    public byte getDetectMode() {
        // Falls back to 1 when the native library did not load.
        try {
            return nativeGetDetectMode();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return 1;
    }

    /*
     * JNI call native method
     * */
    private native byte nativeGetDetectMode();

    /*
     * this method is used to get error code
     * */
    public int getErrorCode() {
        return retCode;
    }

    /*
     * this method is used to tell caller it is pax device or not.
     * @return: true - it is PAX device; false: not PAX device
     * */
    public boolean isPaxDevice() {
        boolean ret = false;
        // A920 is accepted from Build.MODEL alone, so it works even without the native library.
        if(Build.MODEL.equalsIgnoreCase("A920")) {
            return true;
        }

        try {
            // Only a native result of exactly 1 counts as a PAX device.
            ret = (nativeIsPaxDevice() == 1 ? true : false);
        } catch (UnsatisfiedLinkError e) {
            ret = false;
        }
        return ret;
    }

    /*
     * JNI call native method
     * */
    private native int nativeIsPaxDevice();

}
