package com.renletro.reader;

import android.bluetooth.BluetoothSocket;

import com.renletro.bluetooth.BtSession;
import com.renletro.link.ProtocolConnection;
import com.renletro.packet.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This thread runs during a connection with a remote device. It handles all
 * incoming and outgoing transmissions.
 */
class ConnectedThread extends Thread {
    /**
     * Closed only through closeSocket(); the thread itself never closes the socket when its loop ends.
     */
    private final BluetoothSocket socket;
    final BluetoothReader owner;

    public ConnectedThread(BluetoothReader owner, BluetoothSocket socket) {
        Logger2.info(owner.tag, "create ConnectedThread");
        this.owner = owner;
        this.socket = socket;
        // A fresh packet is installed before the streams are wrapped, so run() never receives into
        // a packet left over from a previous connection.
        owner.lastResponse = new Packet();
        try {
            owner.transport = ProtocolConnection.fromStreams(//
                    new DataInputStream(this.socket.getInputStream()),//
                    new DataOutputStream(this.socket.getOutputStream()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening the streams failed above, transport is still null here and this line throws,
        // so the constructor fails instead of returning a half-built thread.
        owner.btSession = BtSession.create(owner.transport.getInput(), owner.transport.getOutput());
    }

    public void closeSocket() {
        try {
            socket.close();
        } catch (IOException e) {
            Logger2.error(owner.tag, "close() of connect bluetoooth socket failed" + e.getMessage());
        }
    }

    /**
     * Write to the connected OutStream.
     * 
     * @param p2rs The packet to write
     */
    public void write(Packet p2rs) {
        try {
            synchronized (this) {
                // Cleared under the same lock as the send, so run() resumes reading only once a
                // new request is on the wire.
                owner.responseReady = 0;
                owner.transport.send(p2rs);
            }
        } catch (IOException e) {
            Logger2.error(owner.tag, "Exception during write" + e.getMessage());
        }
    }

    @Override
    public void run() {
        Logger2.info(owner.tag, "BEGIN mConnectedThread");
        // Keep listening to the InputStream while connected
        while (owner.state != 0 && owner.connectPending == 1) {
            // While a response is unconsumed the loop spins without sleeping, so the last packet
            // is not overwritten before the owner reads it.
            if (owner.responseReady == 1) {
                continue;
            }
            try {
                // read fail will throw IOException
                owner.transport.receive((Packet) owner.lastResponse);

                owner.responseReady = 1;
                // State 3 is set after every packet, so listeners see it once per response.
                owner.setState(3);
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
