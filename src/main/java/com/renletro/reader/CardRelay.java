/*
 * Drives one ID-card read where the card is reached frame by frame through a Card callback. read
 * draws a new serial and authenticates with AuthClient, which fills the token, session key and
 * decode server list in ManagerInfo. It then cycles over those servers, and relay opens a
 * ReaderServerClient, sends the card id in a 0x90 packet and forwards each server command to the
 * card and each card answer back under the same command byte. A 0xF2 or 0xF4 answer is split by
 * parse into the IdentityCardZ returned by getCard; the text of a 0xF3 answer is kept in message.
 */
package com.renletro.reader;

import com.renletro.codec.IdCardParser;
import com.renletro.codec.HexUtils;
import com.renletro.codec.KeyCipher;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.packet.Packet;
import com.renletro.text.ByteStringUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads a contactless ID card that the phone (NFC) or a POS terminal reaches frame by frame: the
 * SDK authenticates online, connects a decode server and relays the server's commands to the
 * card until the server answers with the identity data (0xF2 / 0xF4) or a message (0xF3).
 * Results are the codes of DeviceUtil.buildErrorMessages (0 = card read).
 */
public class CardRelay {
    /** The card, reached through the phone's NFC or a terminal's card reader. */
    public interface Card {
        byte[] transceive(byte[] frame) throws IOException;
    }

    private final ManagerInfo info;
    private final RetryPolicy retryPolicy;
    private IDecodeIDServerListener serverListener;
    /**
     * Last parsed card; it is only overwritten when a 0xF2 or 0xF4 answer arrives.
     */
    private IdentityCardZ card;
    /**
     * Server text from the latest 0xF3 answer.
     */
    public String message = "";

    public CardRelay(ManagerInfo info, RetryPolicy retryPolicy) {
        this.info = info;
        this.retryPolicy = retryPolicy;
    }

    public void setServerListener(IDecodeIDServerListener l) {
        this.serverListener = l;
    }

    public IdentityCardZ getCard() {
        return card;
    }

    public int read(Card target, byte[] cardId) {
        GuidUtils.getInstance().newRandom();
        // Each read gets a fresh serial, which is sent as BUSI_SERIAL to the auth server.
        info.setSignRandom(GuidUtils.getInstance().getCurrentId());
        int auth = AuthClient.INSTANCE.authenticateOnline(info);
        // -3 passes through unchanged when no auth host answers; any other non-zero refusal code
        // becomes -11.
        if (auth == -3)
            return -3;
        if (auth != 0)
            return -11;
        List<ReaderServerInfo> servers = info.theSetServer();
        if (servers.isEmpty())
            return -10;
        int result = -9;
        for (int attempt = 1; ; attempt++) {
            // Servers are taken in turn: with two servers, attempts 1, 2 and 3 use indexes 0, 1
            // and 0.
            ReaderServerInfo server = servers.get((attempt - 1) % servers.size());
            if (serverListener != null)
                serverListener.getThisServer(server.host(), server.port(), attempt);
            ReaderServerClient client = new ReaderServerClient(null).setServerInfo(server);
            try {
                result = relay(client, target, cardId);
            } finally {
                // Disconnecting in finally closes the client even when relay throws.
                client.disconnect();
            }
            // The loop ends only here: on success, a refusal (-11), a lost card (-6), no retry
            // policy, or a policy that declines attempt + 1. Other failures (-5, -7, -9) move on
            // to the next server.
            if (result == 0 || result == -11 || result == -6 || retryPolicy == null || !retryPolicy.tryAgain(attempt + 1))
                return result;
        }
    }

    private int relay(ReaderServerClient client, Card target, byte[] cardId) {
        int conn = client.connect(info);
        // A positive connect result is treated as a refused session (-11), a negative one as no
        // connection (-9).
        if (conn > 0)
            return -11;
        if (conn < 0)
            return -9;
        Packet rsp = new Packet().setCommand((byte) 0x90).setData(cardId);
        while (true) {
            rsp = client.transceive(rsp);
            // No server answer gives -5; an answer with a non-zero status gives -7.
            if (rsp == null)
                return -5;
            if (rsp.getStatus() != 0)
                return -7;
            byte cmd = rsp.getCommand();
            if (cmd == (byte) 0xF2 || cmd == (byte) 0xF4) {
                card = parse(rsp);
                return card == null ? -7 : 0;
            }
            // A 0xF3 answer ends the read as failed (-7) after its data is stored as UTF-8 text in
            // message.
            if (cmd == (byte) 0xF3) {
                try {
                    message = new String(rsp.getData(), "UTF-8");
                } catch (IOException ignored) {
                }
                return -7;
            }
            byte[] reply;
            try {
                // A card I/O error is handled like no answer and ends the read with -6.
                reply = target.transceive(rsp.getData());
            } catch (IOException e) {
                reply = null;
            }
            if (reply == null)
                return -6;
            // The card's answer goes back to the server under the command byte the server used.
            rsp = new Packet().setCommand(cmd).setData(reply);
        }
    }

    /**
     * Identity data: 3 bytes, the 256-byte text block, 1 byte, photo length (2 bytes, low first),
     * photo, 3 bytes, then an optional 16-byte DN; encrypted with the session key when the
     * account is authorised (always for 0xF4).
     */
    IdentityCardZ parse(Packet packet) {
        // With no session key this returns null, which relay reports as -7.
        byte[] data = packet.getData();
        String key = info.key();
        if (key == null || key.length() == 0)
            return null;
        // 0xF4 answers are always decrypted; 0xF2 answers only when the account is authorised,
        // otherwise they are read as plain bytes.
        if (packet.getCommand() == (byte) 0xF4 || info.authorise())
            data = new KeyCipher().decrypt(data, HexUtils.fromHex(key));
        // 262 is the fixed part before the photo: 3 + 256 + 1 + 2 bytes.
        if (data == null || data.length < 262)
            return null;
        byte[] text = new byte[256];
        // The 256-byte text block starts at offset 3, after the leading 3 bytes.
        System.arraycopy(data, 3, text, 0, text.length);
        Map<String, String> cfg = IdCardParser.parse(text, null);
        IdentityCardZ z = new IdentityCardZ();
        z.originalString = ByteStringUtils.toText(data);
        z.originalBytes = text;
        z.name = cfg.get("ID_NAME");
        z.sex = cfg.get("ID_GENDER_NAME");
        z.ethnicity = cfg.get("ID_NATION_NAME");
        z.ethnicityCode = cfg.get("ID_NATION_CODE");
        z.birth = cfg.get("ID_BIRTHDAY");
        z.birthPrim = z.formatBirth(z.birth);
        z.address = cfg.get("ID_ADDRESS");
        z.cardNo = cfg.get("ID_NUMBER");
        z.authority = cfg.get("ID_ASSIGN_ORG");
        z.periodStart = cfg.get("ID_VALID_FROM");
        z.periodEnd = cfg.get("ID_VALID_TO");
        z.period = z.periodStart + "-" + z.periodEnd;
        z.periodPrim = z.formatPeriod(z.periodStart, z.periodEnd);
        // Photo length is little-endian at bytes 260 and 261: 0x00 then 0x04 gives 1024.
        int len = (data[260] & 0xFF) + ((data[261] & 0xFF) << 8);
        // A length that runs past the data rejects the whole card.
        if (data.length < 262 + len)
            return null;
        z.avatar = new byte[len];
        System.arraycopy(data, 262, z.avatar, 0, len);
        // The DN starts 3 bytes after the photo: with a 1024-byte photo dnAt is 1289, and the DN
        // is read only if the data holds at least 1305 bytes.
        int dnAt = 262 + len + 3;
        if (data.length >= dnAt + 16)
            z.dn = HexUtils.toHex(data, 0, dnAt, 16);
        return z;
    }
}
