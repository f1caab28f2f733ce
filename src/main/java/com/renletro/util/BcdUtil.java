package com.renletro.util;

/** BCD to ASCII digits. */
public class BcdUtil {
    /**
     * The first len nibbles of b from off as ASCII hex digits ("0"-"9", "A"-"F"); with rightAlign
     * and an odd len, the first (padding) nibble is skipped.
     */
    public static byte[] toAscii(byte[] b, int off, int len, boolean rightAlign) {
        if (b == null)
            return null;
        byte[] out = new byte[len];
        int start = rightAlign && len % 2 == 1 ? 1 : 0;
        for (int i = 0; i < len; i++) {
            int n = start + i;
            int v = (n % 2 == 0) ? (b[off + n / 2] >> 4) & 0x0F : b[off + n / 2] & 0x0F;
            out[i] = (byte) (v < 10 ? '0' + v : 'A' + v - 10);
        }
        return out;
    }
}
