package com.nordemex.sdk.nfc;

/**
 * Stands in for the Huazhirong terminal's device query: 1 or 3 name terminals whose ID-card
 * reader sits on the SAM0 slot. This device is no such terminal: 0.
 */
public class PiccManager {
    public static int getDevice() {
        return 0;
    }
}
