package com.renletro.crypto;

/** Same cipher as {@link com.renletro.codec.KeyCipher}. */
public class CryptoHelper extends com.renletro.codec.KeyCipher {
}
