package com.newland.device.util;

/** Stands in for the Newland device SDK's hex helper. */
public class HexUtils {
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
