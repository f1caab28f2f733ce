/*
 * Stand-in for the card-reader SDK's remote servers (fixed addresses in the SDK: the auth host in
 * AuthClient, the decode servers in ReaderManagerService), run on 127.0.0.1 for tests:
 *  - auth server (HTTP, POST /idreader/call.do?action=auth, body data=<JSON>): checks the access
 *    password against the app keys it holds and hands out a token, a session key and itself as
 *    the decode server;
 *  - decode server (TCP, frames header[2] | length[2] | command | status | data | trailing byte):
 *    accepts a session token (command 0x01), then on an opened card (0x90) asks the card for its
 *    data (0xA4 with a read command), and answers 0xF2 with the identity data it took from the
 *    card's reply, encrypted with the session key (AES/ECB/PKCS5Padding).
 * The card's reply it understands: 256-byte text block, photo length (2 bytes, low first), photo,
 * SW 90 00. Point the app here with the preference AUTH_SERVER = authAddress().
 */
package backend.reader;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class IdReaderServers {
    /** The read command sent to the card: READ BINARY of the identity file. */
    public static final byte[] READ_COMMAND = {0x00, (byte) 0xB0, 0x00, 0x00, 0x00};

    /** App keys (access passwords) the auth server accepts. */
    public final Set<String> appKeys = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Map<String, byte[]> sessions = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** Card numbers decoded, in order. */
    public final List<String> decoded = Collections.synchronizedList(new ArrayList<String>());
    private final SecureRandom random = new SecureRandom();
    private HttpServer auth;
    private ServerSocket decode;

    public IdReaderServers() {
        // the key the app ships with (BluetoothUploadInfoActivity / NfcUploadInfoActivity.SECRET_KEY)
        appKeys.add("YOUR_SECRET_KEY");
    }

    public IdReaderServers start() throws IOException {
        decode = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread("id-decode-server") {
            @Override
            public void run() {
                while (!decode.isClosed()) {
                    try {
                        final Socket s = decode.accept();
                        new Thread("id-decode-session") {
                            @Override
                            public void run() {
                                serveDecode(s);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        auth = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        auth.createContext("/idreader/call.do", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = authenticate(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
                        .toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        auth.start();
        return this;
    }

    /** Runs the two servers until stopped; prints the value for the SDK's AUTH_SERVER preference. */
    public static void main(String[] args) throws IOException {
        System.out.println("AUTH_SERVER=" + new IdReaderServers().start().authAddress());
    }

    public void stop() throws IOException {
        auth.stop(0);
        decode.close();
    }

    /** "127.0.0.1:port" of the auth server, the value of the SDK's AUTH_SERVER preference. */
    public String authAddress() {
        return "127.0.0.1:" + auth.getAddress().getPort();
    }

    JsonObject authenticate(String form) throws IOException {
        JsonObject answer = new JsonObject();
        String data = "";
        for (String pair : form.split("&")) {
            if (pair.startsWith("data=")) {
                data = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        JsonObject req = data.isEmpty() ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
        String password = req.has("ACCESS_PASSWORD") ? req.get("ACCESS_PASSWORD").getAsString() : "";
        if (!appKeys.contains(password)) {
            answer.addProperty("AUTH_CODE", 99);
            answer.addProperty("MESSAGE", "认证失败");
            return answer;
        }
        byte[] key = new byte[16];
        random.nextBytes(key);
        String token = hex(randomBytes(8));
        sessions.put(token, key);
        answer.addProperty("AUTH_CODE", 0);
        answer.addProperty("MESSAGE", "认证成功");
        answer.addProperty("TOKEN", token);
        answer.addProperty("KEY", hex(key));
        answer.addProperty("ENCRYPT_KEY", hex(randomBytes(8)));
        JsonArray services = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("IP", "127.0.0.1");
        self.addProperty("PORT", decode.getLocalPort());
        self.addProperty("MANAGE_PORT", decode.getLocalPort());
        services.add(self);
        answer.add("SERVICES", services);
        return answer;
    }

    private void serveDecode(Socket socket) {
        try {
            socket.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            byte[] key = null;
            while (true) {
                Frame f = Frame.read(in);
                if (f.command == (byte) 0xFF) {
                    return;
                }
                if (f.command == 0x01) {
                    JsonObject hello = new JsonParser().parse(new String(f.data, StandardCharsets.UTF_8)).getAsJsonObject();
                    key = sessions.get(hello.get("TOKEN").getAsString());
                    new Frame((byte) 0x01, (byte) (key == null ? 1 : 0), new byte[0]).write(out);
                } else if (key == null) {
                    new Frame(f.command, (byte) 1, new byte[0]).write(out);
                } else if (f.command == (byte) 0x90) {
                    new Frame((byte) 0xA4, (byte) 0, READ_COMMAND).write(out);
                } else if (f.command == (byte) 0xA4) {
                    byte[] identity = identityData(f.data);
                    if (identity == null) {
                        new Frame((byte) 0xF2, (byte) 1, new byte[0]).write(out);
                    } else {
                        new Frame((byte) 0xF2, (byte) 0, encrypt(identity, key)).write(out);
                    }
                } else {
                    new Frame(f.command, (byte) 1, new byte[0]).write(out);
                }
            }
        } catch (Exception e) {
            // the client closed the link, or sent what this server does not speak
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 3 bytes, text block, 1 byte, photo length, photo, 3 bytes, DN (MD5 of the text block). */
    byte[] identityData(byte[] reply) throws Exception {
        if (reply.length < 260 || reply[reply.length - 2] != (byte) 0x90 || reply[reply.length - 1] != 0x00) {
            return null;
        }
        int len = (reply[256] & 0xFF) | ((reply[257] & 0xFF) << 8);
        if (258 + len + 2 != reply.length) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[3]);
        out.write(reply, 0, 256);
        out.write(0);
        out.write(reply, 256, 2);
        out.write(reply, 258, len);
        out.write(new byte[3]);
        out.write(MessageDigest.getInstance("MD5").digest(java.util.Arrays.copyOf(reply, 256)));
        decoded.add(new String(reply, 122, 36, StandardCharsets.UTF_16LE).trim());
        return out.toByteArray();
    }

    static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A card whose reply to the read command carries this resident's text block (UCS-2LE,
     * fixed-width fields as on the card) and photo.
     */
    public static byte[] cardReply(String name, String gender, String nation, String birth, String address,
                                   String number, String authority, String from, String to, byte[] photo) {
        byte[] text = new byte[256];
        java.util.Arrays.fill(text, (byte) 0x20);
        for (int i = 1; i < text.length; i += 2) {
            text[i] = 0;
        }
        put(text, 0, 30, name);
        put(text, 30, 2, gender);
        put(text, 32, 4, nation);
        put(text, 36, 16, birth);
        put(text, 52, 70, address);
        put(text, 122, 36, number);
        put(text, 158, 30, authority);
        put(text, 188, 16, from);
        put(text, 204, 16, to);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(text, 0, 256);
        out.write(photo.length & 0xFF);
        out.write(photo.length >> 8);
        out.write(photo, 0, photo.length);
        out.write(0x90);
        out.write(0x00);
        return out.toByteArray();
    }

    private static void put(byte[] text, int off, int len, String value) {
        byte[] b = value.getBytes(StandardCharsets.UTF_16LE);
        System.arraycopy(b, 0, text, off, Math.min(len, b.length));
    }

    static class Frame {
        final byte command;
        final byte status;
        final byte[] data;

        Frame(byte command, byte status, byte[] data) {
            this.command = command;
            this.status = status;
            this.data = data;
        }

        static Frame read(DataInputStream in) throws IOException {
            byte[] head = new byte[4];
            in.readFully(head);
            int length = ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
            byte command = in.readByte();
            byte status = in.readByte();
            byte[] data = new byte[length - 2];
            in.readFully(data);
            in.readByte();
            return new Frame(command, status, data);
        }

        void write(DataOutputStream out) throws IOException {
            out.write(new byte[]{0x55, (byte) 0xAA, (byte) ((data.length + 2) >> 8), (byte) (data.length + 2), command, status});
            out.write(data);
            out.write(0x10);
            out.flush();
        }
    }
}
