/*
 * Builds and reads the frame described above. Setters fill the command, status, header, data and
 * trailer, and several are only aliases for another setter. toBytes lays the fields out in frame
 * order, parse splits raw bytes back into them, and read takes exactly one frame from a stream.
 */
package com.renletro.packet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reader / decode-server frame: header[2] | length[2] (big-endian, data + 2) | command | status |
 * data | trailing byte. Reader-bound packets carry the command code in the trailing byte,
 * server-bound ones the address 0x10.
 */
public class Packet {
    public static final byte[] HEADER = {(byte) 0x55, (byte) 0xAA};

    /**
     * A cloned array means each packet has its own header, so editing it never changes HEADER.
     */
    protected byte[] header = HEADER.clone();
    protected byte command;
    protected byte status;
    protected byte trailer;
    protected byte[] data = new byte[0];

    public Packet setCommand(byte command) {
        this.command = command;
        return this;
    }

    /** The packet type is its command byte. */
    public Packet setType(byte type) {
        return setCommand(type);
    }

    public Packet setStatus(byte status) {
        this.status = status;
        return this;
    }

    public Packet setSubCommand(byte subCommand) {
        return setStatus(subCommand);
    }

    public Packet setHeader(byte[] header) {
        this.header = header;
        return this;
    }

    public Packet setArgs(byte[] args) {
        return setHeader(args);
    }

    public Packet setData(byte[] data) {
        // Null becomes an empty body, so toBytes always has an array to copy.
        this.data = data == null ? new byte[0] : data;
        return this;
    }

    public Packet setPayload(byte[] payload) {
        return setData(payload);
    }

    public Packet setChecksum(byte trailer) {
        this.trailer = trailer;
        return this;
    }

    public Packet setLength(byte trailer) {
        return setChecksum(trailer);
    }

    public Packet setAddress(byte address) {
        return setChecksum(address);
    }

    public byte getCommand() {
        return command;
    }

    public byte getStatus() {
        return status;
    }

    /**
     * The status is widened with its sign, so status 0xFF gives -1.
     */
    public int getState() {
        return status;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes() {
        // The body comes from getData rather than the field, so subclasses such as DataPacket can
        // supply their own.
        byte[] body = getData();
        // The length counts command, status and body, not the trailer: a 3-byte body gives length
        // 5 and a 10-byte frame.
        int length = body.length + 2;
        byte[] raw = new byte[body.length + 7];
        raw[0] = header[0];
        raw[1] = header[1];
        // Only the low 16 bits of the length are written, so the body must stay within 65533
        // bytes.
        raw[2] = (byte) (length >> 8);
        raw[3] = (byte) length;
        raw[4] = command;
        raw[5] = status;
        System.arraycopy(body, 0, raw, 6, body.length);
        raw[raw.length - 1] = trailer;
        return raw;
    }

    public byte[] getRaw() {
        return toBytes();
    }

    public Packet parse(byte[] raw) throws IOException {
        if (raw == null || raw.length < 7)
            throw new IOException("frame too short");
        // The two length bytes are read as an unsigned big-endian value.
        int length = ((raw[2] & 0xFF) << 8) | (raw[3] & 0xFF);
        // The frame needs 4 prefix bytes, length bytes and the trailer; any bytes beyond that are
        // ignored.
        if (length < 2 || raw.length < length + 5)
            throw new IOException("invalid frame length: " + length);
        byte[] body = new byte[length - 2];
        System.arraycopy(raw, 6, body, 0, body.length);
        setHeader(new byte[]{raw[0], raw[1]});
        setCommand(raw[4]);
        setStatus(raw[5]);
        // The trailer sits at length + 4: for length 5 that is index 9, the last byte of a 10-byte
        // frame.
        setChecksum(raw[length + 4]);
        return setData(body);
    }

    /** Reads one frame from the stream into the given packet. */
    public static Packet read(DataInputStream in, Packet into) throws IOException {
        byte[] head = new byte[4];
        in.readFully(head);
        // Only the header and length are read first, since they set how many more bytes follow.
        int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
        if (length < 2)
            throw new IOException("invalid frame length: " + length);
        byte[] raw = new byte[length + 5];
        System.arraycopy(head, 0, raw, 0, 4);
        // The remaining length + 1 bytes are command, status, body and trailer; readFully blocks
        // until all of them arrive or the stream ends.
        in.readFully(raw, 4, length + 1);
        // parse is virtual, so passing a DataPacket also decodes its JSON body.
        return into.parse(raw);
    }
}
