/*
 * Holds one RFCOMM link to a Bluetooth ID-card reader and turns it into request/reply calls.
 * connect opens the socket on the ReaderDriver service UUID and starts a ConnectedThread that owns
 * the socket. sendAndWait writes through that thread, then polls responseReady and reads
 * lastResponse, fields shared with that thread. State changes go to the StateListener: 3 after a
 * connect, 0 after a failed connect or a disconnect.
 */
package com.renletro.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.renletro.bluetooth.BtSession;
import com.renletro.link.ProtocolConnection;
import com.renletro.packet.Packet;

import java.io.IOException;

/** SPP session with a Bluetooth ID-card reader; replies arrive through ConnectedThread. */
public class BluetoothReader {
    String tag = "BluetoothReader";
    volatile Object lastResponse;
    ProtocolConnection transport;
    BtSession btSession;
    volatile int responseReady;
    volatile int state;
    volatile int connectPending;
    private final StateListener listener;
    private ConnectedThread connectedThread;
    private static final long REPLY_TIMEOUT_MS = 3000;

    public BluetoothReader(StateListener listener) {
        this.listener = listener;
    }

    /** 0 connected, -2 the reader could not be reached. */
    public int connect(String mac) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // An ongoing discovery scan slows an RFCOMM connect, so it is stopped before the
            // socket connects.
            adapter.cancelDiscovery();
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(ReaderDriver.serviceUuid);
            socket.connect();
            connectPending = 1;
            state = 1;
            connectedThread = new ConnectedThread(this, socket);
            connectedThread.start();
            // State 3 is reported only after the reader thread has started.
            setState(3);
            return 0;
        } catch (IOException e) {
            Logger2.error(tag, "connect failed: " + e.getMessage());
            // A failed connect is reported to the listener as state 0 before returning -2.
            setState(0);
            return -2;
        }
    }

    public void disconnect() {
        connectPending = 0;
        setState(0);
        if (connectedThread != null) {
            connectedThread.closeSocket();
            connectedThread = null;
        }
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
        if (listener != null)
            listener.stateChanged(state);
    }

    /** Sends a packet and waits up to 3 s for the reader's reply; null on timeout. */
    public Packet sendAndWait(Packet packet) {
        // With no reader thread (never connected, or disconnected), nothing is written and null
        // comes back at once.
        if (connectedThread == null)
            return null;
        connectedThread.write(packet);
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        // Polls every 10 ms until the flag is raised or 3000 ms pass; a reply after 250 ms ends
        // the wait after about 25 polls.
        while (responseReady == 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return null;
            }
        }
        if (responseReady == 0)
            return null;
        Packet reply;
        try {
            // The reply is rebuilt from the stored packet's bytes; a parse failure gives null.
            reply = new Packet().parse(((Packet) lastResponse).toBytes());
        } catch (IOException e) {
            reply = null;
        }
        // Clearing the flag makes the next call wait for a new reply instead of reusing this one.
        responseReady = 0;
        return reply;
    }

    /** Sends raw frame bytes to the reader and returns its reply frame, or null. */
    public byte[] send_cmd_to_reader(byte[] frame) {
        try {
            // An empty frame gives null without touching the link, and so does a frame that Packet
            // cannot parse.
            if (frame.length == 0)
                return null;
            Packet reply = sendAndWait(new Packet().parse(frame));
            return reply == null ? null : reply.toBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Asks the reader for its status at the end of a session, without waiting. */
    public void sendStatusQuery() {
        // Writes command 0x30 with length 0x30 and returns at once, without waiting for a reply.
        if (connectedThread != null)
            connectedThread.write(new Packet().setCommand((byte) 0x30).setLength((byte) 0x30));
    }
}
