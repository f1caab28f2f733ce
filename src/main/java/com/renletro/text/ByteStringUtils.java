package com.renletro.text;

import com.renletro.util.HexUtils;

/** Text form (hex) of a decoded card record. */
public class ByteStringUtils {
    public static String toText(byte[] b) {
        return b == null ? "" : HexUtils.toHex(b, 0, 0, b.length);
    }

    public static String encode(byte[] b) {
        return toText(b);
    }
}
