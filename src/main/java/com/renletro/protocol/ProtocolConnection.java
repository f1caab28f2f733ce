/*
 * Sends and receives Packet frames over a socket's streams or a given stream pair, like the link
 * connection but with final fields and no handshake. Every receive reads into a new DataPacket, so
 * replies arrive with their JSON values decoded. close can send a type -1 packet first and then
 * closes the socket or the streams.
 */
package com.renletro.protocol;

import com.renletro.packet.DataPacket;
import com.renletro.packet.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** Link to the management system; every reply is read as a {@link DataPacket}. */
public class ProtocolConnection {
    private final Socket socket;
    private final DataInputStream input;
    private final DataOutputStream output;

    private ProtocolConnection(Socket socket, DataInputStream input, DataOutputStream output) {
        this.socket = socket;
        this.input = input;
        this.output = output;
    }

    public static ProtocolConnection open(Socket socket, Object attachment, Object handshake) throws IOException {
        return new ProtocolConnection(socket, new DataInputStream(socket.getInputStream()),
                new DataOutputStream(socket.getOutputStream()));
    }

    public static ProtocolConnection wrap(DataInputStream input, DataOutputStream output) {
        // With no socket, close shuts the two streams directly.
        return new ProtocolConnection(null, input, output);
    }

    public void send(Packet packet) throws IOException {
        output.write(packet.toBytes());
        output.flush();
    }

    public Packet receive() throws IOException, ProtocolException {
        // A new DataPacket for each call keeps values from one reply out of the next.
        return Packet.read(input, new DataPacket());
    }

    public void close(boolean notify) {
        try {
            if (notify)
                send(new Packet().setType((byte) -1));
        } catch (IOException ignored) {
        }
        try {
            // Closing the socket also closes its streams.
            if (socket != null)
                socket.close();
            else {
                input.close();
                output.close();
            }
        } catch (IOException ignored) {
        }
    }
}
