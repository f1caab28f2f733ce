package com.renletro.util;

/** Integer / byte-array conversions used by the frame codecs. */
public class ByteUtils {
    /** Reads len (1-4) bytes at off as an unsigned integer, little- or big-endian. */
    public static int toInt(boolean littleEndian, int off, int len, byte[] b) {
        int v = 0;
        for (int i = 0; i < len; i++) {
            int idx = littleEndian ? off + len - 1 - i : off + i;
            v = (v << 8) | (b[idx] & 0xFF);
        }
        return v;
    }

    /** The four bytes of v, lowest byte first. */
    public static byte[] toBytes(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /** A 2-byte length field. */
    public static byte[] toLengthBytes(int v, boolean littleEndian) {
        return littleEndian ? new byte[]{(byte) v, (byte) (v >> 8)} : new byte[]{(byte) (v >> 8), (byte) v};
    }
}
