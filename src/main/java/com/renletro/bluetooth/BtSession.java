/*
 * Wraps the input and output data streams of one session; instances come only from create, and
 * write sends a whole byte array and flushes so nothing waits in a buffer.
 */
package com.renletro.bluetooth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Raw byte streams of an SPP session. */
public class BtSession {
    private final DataInputStream input;
    private final DataOutputStream output;

    private BtSession(DataInputStream input, DataOutputStream output) {
        this.input = input;
        this.output = output;
    }

    public static BtSession create(DataInputStream input, DataOutputStream output) {
        return new BtSession(input, output);
    }

    public void write(byte[] raw) throws IOException {
        output.write(raw);
        output.flush();
    }
}
