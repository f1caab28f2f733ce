/*
 * Sends and receives Packet frames over a data stream pair, either taken from a socket or given
 * directly. fromSocket also attaches the socket and a handshake; fromStreams has neither, so open
 * accepts at once. send writes one whole frame and flushes it, and receive reads one frame into
 * the packet the caller supplies. close ends the link and clears the streams, so any later send or
 * receive throws "connection closed".
 */
package com.renletro.link;

import com.renletro.packet.Packet;
import com.renletro.reader.ServerHandshake;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** Packet link over a socket (decode server) or a pair of streams (Bluetooth reader). */
public class ProtocolConnection {
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    private ServerHandshake handshake;

    private ProtocolConnection(DataInputStream input, DataOutputStream output) {
        this.input = input;
        this.output = output;
    }

    public static ProtocolConnection fromSocket(Socket socket, Object attachment, ServerHandshake handshake)
            throws IOException {
        ProtocolConnection c = new ProtocolConnection(new DataInputStream(socket.getInputStream()),
                new DataOutputStream(socket.getOutputStream()));
        c.socket = socket;
        c.handshake = handshake;
        return c;
    }

    public static ProtocolConnection fromStreams(DataInputStream input, DataOutputStream output) {
        return new ProtocolConnection(input, output);
    }

    /** Runs the handshake: 0 accepted, > 0 refused by the server, < 0 link failure. */
    public int open(Object attachment) {
        // With no handshake attached, as on a stream link, the connection counts as accepted.
        if (handshake == null)
            return 0;
        try {
            // The handshake's result is returned as it is, so its own codes decide between
            // accepted and refused.
            return handshake.perform(this);
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure during the handshake is reported as -1, inside the link-failure
            // range.
            return -1;
        }
    }

    public void send(Packet packet) throws IOException {
        if (output == null)
            throw new IOException("connection closed");
        // toBytes builds the complete frame, and the flush pushes it past the stream's buffer at
        // once.
        output.write(packet.toBytes());
        output.flush();
    }

    public Packet receive(Packet into) throws IOException {
        if (input == null)
            throw new IOException("connection closed");
        return Packet.read(input, into);
    }

    public void close(boolean notify) {
        try {
            // When notify is set, a type -1 packet goes out first; if that fails, the error is
            // ignored so the streams still get closed.
            if (notify)
                send(new Packet().setType((byte) -1));
        } catch (IOException ignored) {
        }
        try {
            // Closing the socket also closes its streams; a stream-only link closes the two
            // streams itself.
            if (socket != null) {
                socket.close();
            } else {
                if (input != null) input.close();
                if (output != null) output.close();
            }
        } catch (IOException ignored) {
        }
        // Clearing the fields makes send and receive throw afterwards, and a second close only
        // tries the notify and closes nothing.
        socket = null;
        input = null;
        output = null;
    }

    public DataInputStream getInput() {
        return input;
    }

    public DataOutputStream getOutput() {
        return output;
    }
}
