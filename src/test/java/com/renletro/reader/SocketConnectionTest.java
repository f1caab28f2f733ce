/*
 * Writes a 300-byte payload with SocketConnection.writePacket into an in-memory stream and reads
 * it back with readPacket, checking that the frame length and the payload survive. A second test
 * encodes three bytes with PacketCodec, flips one bit of the frame, and checks that decode reports
 * an error code. No socket is opened, and null is passed for the remaining arguments of both
 * SocketConnection calls.
 */
package com.renletro.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renletro.codec.PacketCodec;
import com.renletro.packet.Packet;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** The framed "unicom_china" link: what writePacket frames, readPacket must take back whole. */
public class SocketConnectionTest {

    @Test
    public void framesAndReadsBackThePayload() throws Exception {
        byte[] payload = new byte[300];
        for (int i = 0; i < payload.length; i++) {
            // i * 7 cast to a byte wraps around, so the payload covers many different byte values,
            // negatives included.
            payload[i] = (byte) (i * 7);
        }
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        SocketConnection.writePacket(null, new Packet().setData(payload), new DataOutputStream(wire));
        byte[] frame = wire.toByteArray();
        // The frame is exactly six bytes longer than the payload: 306 bytes for 300.
        assertEquals(payload.length + 6, frame.length);

        Packet read = SocketConnection.readPacket(new Packet(),
                new DataInputStream(new ByteArrayInputStream(frame)), null);
        assertArrayEquals(payload, read.getData());
    }

    @Test
    public void aCorruptedFrameFailsItsCheck() {
        byte[] out = new byte[64];
        short[] outLen = new short[1];
        // encode returns 0 and writes the frame length into outLen[0], which decode then reads;
        // both calls get the same last argument, 2.
        assertEquals(0, PacketCodec.encode(new byte[]{1, 2, 3}, (short) 3, out, outLen, 2));
        // After bit 0x40 of byte 5 is flipped, decode must return -4 instead of 0.
        out[5] ^= 0x40;
        assertEquals(-4, PacketCodec.decode(out, outLen[0], new byte[64], new short[1], 2));
    }
}
