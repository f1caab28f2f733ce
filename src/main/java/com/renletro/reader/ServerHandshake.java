/*
 * Opens a session on a decode server. perform sends command 0x01 to address 0x10 with a JSON body
 * holding the token, account, device serial, read serial and reader type from ManagerInfo. It then
 * receives one reply packet and returns its status.
 */
package com.renletro.reader;

import com.renletro.link.ProtocolConnection;
import com.renletro.packet.Packet;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * First exchange with a decode server: command 0x01 carrying the session token as JSON; the
 * reply's status is the answer (0 accepted, positive refused).
 */
public class ServerHandshake {
    private final ManagerInfo info;
    private final ReaderServerInfo server;

    public ServerHandshake(ManagerInfo info, ReaderServerInfo server) {
        this.info = info;
        this.server = server;
    }

    public int perform(ProtocolConnection connection) throws IOException {
        JSONObject hello = new JSONObject();
        try {
            hello.put("TOKEN", info.token());
            hello.put("ACCESS_ACCOUNT", info.accessAccount());
            hello.put("DEVICE_SN", info.deviceSn());
            hello.put("BUSI_SERIAL", info.signRandom());
            hello.put("READER_TYPE", info.connectMethod());
        } catch (JSONException e) {
            // JSON errors are rethrown as IOException, so callers deal with a single exception
            // type.
            throw new IOException(e.getMessage());
        }
        connection.send(new Packet().setCommand((byte) 0x01).setData(hello.toString().getBytes("UTF-8"))
                .setAddress((byte) 0x10));
        Packet reply = connection.receive(new Packet());
        // Logs which server answered and with what status.
        Logger2.info("ServerHandshake", server + " -> " + reply.getStatus());
        return reply.getStatus();
    }
}
