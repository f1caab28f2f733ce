package com.renletro.crypto;

import android.util.Base64;

import com.renletro.codec.KeyCipher;

/** Encrypts text for the auth server: Base64 of the AES cipher of its UTF-8 bytes. */
public class CryptoUtil {
    public static String encrypt(String text, String key) throws Exception {
        // A key that is not 16, 24 or 32 UTF-8 bytes is hashed with MD5 first.
        byte[] enc = new KeyCipher().encrypt(text.getBytes("UTF-8"), key.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 text on one line without newlines.
        return Base64.encodeToString(enc, Base64.NO_WRAP);
    }
}
