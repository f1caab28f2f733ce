package com.renletro.codec;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the identity data the decode server sends: AES/ECB/PKCS5Padding; a key that is not
 * 16, 24 or 32 bytes long is first reduced to its MD5.
 */
public class KeyCipher {
    public byte[] decrypt(byte[] data, byte[] key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * Any failure, such as bad padding or a wrong key, is printed and gives null, so callers must
     * check for null.
     */
    private static byte[] run(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(aesKey(key), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] aesKey(byte[] key) throws Exception {
        // These are the AES-128/192/256 key sizes. Any other length, e.g. 6 bytes, becomes its
        // 16-byte MD5, so AES-128 is used.
        if (key.length == 16 || key.length == 24 || key.length == 32)
            return key;
        return MessageDigest.getInstance("MD5").digest(key);
    }
}
