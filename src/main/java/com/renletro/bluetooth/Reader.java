package com.renletro.bluetooth;

import com.renletro.packet.Packet;
import com.renletro.reader.BluetoothReader;

/**
 * Framed reader mode ("china_telecom" accounts): commands go to the reader as raw frames whose
 * trailing byte is the protocol channel; data is XOR-masked with the session key when one is set.
 */
public class Reader {
    /**
     * Static: one key and protocol for every reader and call; set them before any exchange.
     */
    private static byte[] key;
    private static int protocol;

    public static void setKey(byte[] k) {
        key = k;
    }

    public static void setProtocol(int p) {
        protocol = p;
    }

    private static byte[] exchange(BluetoothReader reader, int command, byte[] data) {
        // Masks a copy, leaving the caller's array as is; null becomes an empty body. Key byte i %
        // length: a 3-byte key masks byte 4 with key[1].
        byte[] masked = data == null ? new byte[0] : data.clone();
        if (key != null && key.length > 0)
            for (int i = 0; i < masked.length; i++)
                masked[i] ^= key[i % key.length];
        // The protocol channel travels in the packet's length field.
        byte[] reply = reader.send_cmd_to_reader(new Packet().setCommand((byte) command)
                .setData(masked).setLength((byte) protocol).toBytes());
        // A missing reply becomes an empty array, so callers never get null.
        return reply == null ? new byte[0] : reply;
    }

    public static byte[] read_cmcc0(BluetoothReader reader) {
        return exchange(reader, 0x90, null);
    }

    public static byte[] read_cmcc1(BluetoothReader reader) {
        return exchange(reader, 0x91, null);
    }

    public static byte[] read_cmccid(BluetoothReader reader, byte[] id) {
        return exchange(reader, 0x92, id);
    }

    public static byte[] read_cmcc2(BluetoothReader reader, byte[] frame) {
        return exchange(reader, 0xA4, frame);
    }

    public static byte[] read_cmcc3(BluetoothReader reader, byte[] frame) {
        return exchange(reader, 0xA5, frame);
    }
}
