package com.renletro.model;

import com.renletro.card.MobileCardOps;

/** Reads the host's answer (BER-TLV): the authorisation response code is tag 8A, two ASCII characters. */
public class ResponseParser {
    private final byte[] response;

    public ResponseParser(byte[] response) {
        this.response = response;
    }

    public String getResponseCode() {
        if (response == null)
            return null;
        byte[] code = MobileCardOps.tag(response, 0x8A);
        // Uses the default charset, which reads two ASCII bytes the same way: 30 30 gives "00".
        return code == null ? null : new String(code);
    }
}
