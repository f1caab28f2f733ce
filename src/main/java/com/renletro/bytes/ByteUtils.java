/*
 * Offers the inherited toInt with the endianness flag moved to the first argument.
 */
package com.renletro.bytes;

/** Same conversions as {@link com.renletro.util.ByteUtils}. */
public class ByteUtils extends com.renletro.util.ByteUtils {
    public static int bytesToInt(boolean littleEndian, int off, int len, byte[] b) {
        return toInt(littleEndian, off, len, b);
    }
}
