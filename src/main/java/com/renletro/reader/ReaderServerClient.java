/*
 * Connects to a back-end server over TCP and exchanges Packets with it. connect needs
 * setServerInfo to have been called first; it opens a socket with a 5 second connect timeout and 3
 * second read timeout, then picks one of two links. A plain SocketConnection is used when the
 * manager's access account equals one fixed string, otherwise a ProtocolConnection opened with a
 * ServerHandshake. accessAccount records which link transceive and disconnect use, and every state
 * change is passed to the listener.
 */
package com.renletro.reader;

import com.renletro.bytes.ByteUtils;
import com.renletro.codec.PacketCodec;
import com.renletro.link.ProtocolConnection;
import com.renletro.packet.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ReaderServerClient {
    private String accessAccount = "";
    private String tag = "ReaderServer";
    private ProtocolConnection serverLink;
    private SocketConnection unicomLink;
    private StateListener listener;
    private ReaderServerInfo serverInfo;
    // 连接服务器状态
    private int state = 4;

    public ReaderServerClient(StateListener listener) {
        this.listener = listener;
    }

    public int connect(ManagerInfo managerInfo) {

        // -2 means no manager info or no server info; -9 means a throwable during connect; any
        // other value comes from serverLink.open.
        if (managerInfo == null || serverInfo == null)
            return -2;
        Logger2.info(tag, "正在连接后台...  " + serverInfo.host() + "  " + serverInfo.port());
        ToastHelper.show("正在连接后台...  " + serverInfo.host() + "  " + serverInfo.port());
        try {

            setState(5);
            Socket socket = new Socket();
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(3000);
            // bind(null) picks an ephemeral local port and a local address before connecting.
            socket.bind(null);
            socket.connect(//
                    new InetSocketAddress(//
                            serverInfo.host(), serverInfo.port()), 5000);
            if (managerInfo.accessAccount().equals("unicom_china")) {
                this.accessAccount = managerInfo.accessAccount();
                this.unicomLink = new SocketConnection(socket);
                setState(6);
                return 0;
            }

            // Clearing the account makes transceive and disconnect use serverLink after a
            // reconnect on this branch.
            this.accessAccount = "";
            serverLink = ProtocolConnection.fromSocket(socket, null, new ServerHandshake(managerInfo, serverInfo));
            int result = serverLink.open(null);

            // Only a zero open result moves state to 6; a non-zero result is returned with state
            // left at 5.
            if (result == 0)
                setState(6);

            return result;

        } catch (Throwable e) {
            e.printStackTrace();
            setState(4);
            return -9;
        }
    }

    public Packet transceive(Packet p2rs) {
        try {
            // Every outgoing packet is re-addressed to 0x10 before either link sends it.
            p2rs.setAddress((byte) 0x10);

            if (accessAccount.equals("unicom_china")) {
                unicomLink.send(p2rs);
                // On the unicom link request reads the reply to the packet just sent.
                return unicomLink.request(p2rs);
            }

            serverLink.send(p2rs);

            return serverLink.receive(p2rs);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // State is set to 6 in finally whether the exchange succeeded or an IOException
            // produced null.
            setState(6);
        }
    }

    public ReaderServerInfo getServerInfo() {
        return serverInfo;
    }

    public ReaderServerClient setServerInfo(ReaderServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        Logger2.debug(tag, "切换后台服务器：" + serverInfo);
        return this;
    }

    protected void setState(int state) {
        this.state = state;
        if (listener != null)
            listener.stateChanged(state);
    }

    public void disconnect() {
        if (accessAccount.equals("unicom_china")) {
            try {
                byte[] data = new byte[2000];
                short[] dataoff = new short[1];
                // Encodes an empty payload into a 2000-byte buffer; PacketCodec writes the encoded
                // length into dataoff[0], which bounds the write below.
                PacketCodec.encode(new byte[0], (short) 0, data, dataoff, 1);
                unicomLink.output.write(data, 0, dataoff[0]);
                unicomLink.output.flush();
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // read header
                byte b[] = new byte[1];
                // The reply is read as a 1-byte header, a 2-byte length, len - 2 data bytes and a
                // 1-byte trailer; a length of 6 reads 4 data bytes, 8 bytes in all.
                unicomLink.input.readFully(b);
                bao.write(b);
                b = new byte[2];
                unicomLink.input.readFully(b);
                int len = ByteUtils.toInt(false, 0, 2, b);
                if (len < 2 || len > 0xFFFF) {
                    throw new IOException("invalid frame length: " + len);
                }
                bao.write(b);
                // read data
                b = new byte[len - 2];
                unicomLink.input.readFully(b);
                bao.write(b);
                // read sign
                b = new byte[1];
                unicomLink.input.readFully(b);
                bao.write(b);
                // The link is closed and state set to 4 only after the full reply arrives; any
                // failure before that is logged and skips both.
                if (unicomLink != null) {
                    unicomLink.close(false);
                    unicomLink = null;
                }
                setState(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            // This branch closes without sending anything and leaves the state unchanged.
            if (serverLink != null) {
                serverLink.close(true);
                serverLink = null;
            }
        }
    }
}
