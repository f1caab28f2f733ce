package com.renletro.codec;

/**
 * Frame of the "unicom_china" decode link: leader 0x02 | length[2] (big-endian, counts itself,
 * the type byte, the data and the check byte) | type | data | check (XOR of length, type and
 * data) | ender 0x03.
 * Results: 0 ok, -1 bad leader/ender, -2 bad length, -3 output too small, -4 bad check byte.
 */
public class PacketCodec {
    public static final byte LEADER = 0x02;
    public static final byte ENDER = 0x03;

    public static int encode(byte[] in, short inLen, byte[] out, short[] outLen, int type) {
        // length counts the two length bytes, the type and the check byte. For example, 10 data
        // bytes give length 14 and a 16-byte frame.
        int length = inLen + 4;
        int total = length + 2;
        if (total > out.length)
            return -3;
        out[0] = LEADER;
        out[1] = (byte) (length >> 8);
        out[2] = (byte) length;
        out[3] = (byte) type;
        System.arraycopy(in, 0, out, 4, inLen);
        // The check covers out[1] up to the last data byte, which is length - 1 bytes.
        out[total - 2] = check(out, 1, length - 1);
        out[total - 1] = ENDER;
        outLen[0] = (short) total;
        return 0;
    }

    /**
     * The checks run in order, so the first one that fails sets the result.
     */
    public static int decode(byte[] in, short inLen, byte[] out, short[] outLen, int type) {
        if (inLen < 6 || in[0] != LEADER || in[inLen - 1] != ENDER)
            return -1;
        int length = ((in[1] & 0xFF) << 8) | (in[2] & 0xFF);
        // The frame must be exactly length + 2 bytes long. A length of 4 means the frame carries
        // no data.
        if (length + 2 != inLen || length < 4)
            return -2;
        if (in[inLen - 2] != check(in, 1, length - 1))
            return -4;
        int dataLen = length - 4;
        if (dataLen > out.length)
            return -3;
        System.arraycopy(in, 4, out, 0, dataLen);
        outLen[0] = (short) dataLen;
        return 0;
    }

    private static byte check(byte[] b, int off, int len) {
        byte x = 0;
        for (int i = off; i < off + len; i++)
            x ^= b[i];
        return x;
    }
}
