package com.pos.sdk.utils;

/**
 * Stands in for the JieBao terminal SDK's TLV reader: walks BER-TLV objects (tag of one byte, or
 * more when its low five bits are all set; length of one byte, or 0x81/0x82 followed by one or
 * two length bytes) within a range of a buffer.
 */
public class PosTlv {
    private final byte[] buf;
    private final int end;
    private int pos;
    private int valueAt;
    private int valueLen = -1;

    public PosTlv(byte[] buf, int off, int len) {
        this.buf = buf;
        this.pos = off;
        this.end = off + len;
        read();
    }

    private void read() {
        valueLen = -1;
        int p = pos;
        if (buf == null || p >= end)
            return;
        if ((buf[p++] & 0x1F) == 0x1F) {
            while (p < end && (buf[p] & 0x80) != 0)
                p++;
            p++;
        }
        if (p >= end)
            return;
        int len = buf[p++] & 0xFF;
        if (len == 0x81) {
            if (p >= end) return;
            len = buf[p++] & 0xFF;
        } else if (len == 0x82) {
            if (p + 1 >= end) return;
            len = ((buf[p] & 0xFF) << 8) | (buf[p + 1] & 0xFF);
            p += 2;
        } else if (len > 0x7F) {
            return;
        }
        if (p + len > end)
            return;
        valueAt = p;
        valueLen = len;
    }

    public boolean isValidObject() {
        return valueLen >= 0;
    }

    public byte[] getData() {
        byte[] v = new byte[Math.max(valueLen, 0)];
        if (valueLen > 0)
            System.arraycopy(buf, valueAt, v, 0, valueLen);
        return v;
    }

    public void nextObject() {
        if (valueLen < 0)
            return;
        pos = valueAt + valueLen;
        read();
    }
}
