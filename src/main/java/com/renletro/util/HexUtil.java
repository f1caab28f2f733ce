package com.renletro.util;

/** Hex text of EMV data. */
public class HexUtil {
    public static String toHex(byte[] b, int off, int len) {
        return HexUtils.toHex(b, 0, off, len);
    }

    /** Space-separated hex of the first len bytes, for logs. */
    public static String dump(byte[] b, int len) {
        return HexUtils.toHex(b, 1, 0, len);
    }
}
