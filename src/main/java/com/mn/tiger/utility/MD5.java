/*
 * Hashes bytes with MD5 and spells the 16-byte digest as 32 lowercase hex characters.
 */
package com.mn.tiger.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

    /**
     * 计算MD5摘要，返回32位小写十六进制串
     */
    public static String toHexString(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives a value from 0 to 255, so each byte prints as exactly two digits:
                // -1 prints as ff and 10 prints as 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
