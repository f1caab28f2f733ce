/*
 * Drives a SIM-style card through a CardReaderApi by building raw APDUs. Each read or write first
 * selects a file by walking its FID path, then reads or updates it, and every command goes through
 * send, which repeats a command with the length a 6Cxx answer gives. The class byte is shared
 * state: it starts at A0, and withClass switches it to 00 for one select-and-read and then
 * restores it. Digits are stored as nibble-swapped BCD, so the encode and decode helpers convert
 * between strings and those bytes.
 */
package com.renletro.card;

import com.renletro.util.HexUtils;

import java.io.ByteArrayOutputStream;

/**
 * Operations on a mobile (SIM / USIM / CDMA) card in a terminal's card slot, with the files of
 * 3GPP TS 51.011 (GSM class A0; the "fallback"/"Alt" reads use class 00 as on a USIM):
 * ICCID (3F00/2FE2), IMSI (7F20/6F07), MSISDN (7F10/6F40), SMS parameters (7F10/6F42), CDMA
 * IMSI_M (7F25/6F22); bank card number from the PBOC application (PPSE, track 2 equivalent).
 * Reads return the value or "-1"; writes return 1 on success (int) or "0" / "n||message" (String).
 */
public class MobileCardOps {
    private final CardReaderApi api;
    /**
     * Class byte placed first in the APDUs built here, except the PBOC ones in readBankCardNum and
     * the script in writeCard; withClass swaps it for a while, so calls on one instance must not
     * overlap.
     */
    private byte cla = (byte) 0xA0;

    public MobileCardOps(CardReaderApi api) {
        this.api = api;
    }

    // ---- APDU level

    /** Sends an APDU; retries with the length a 6Cxx answer asks for. */
    byte[] send(byte[] apdu) {
        byte[] r = api.transmitCard(apdu);
        // A reply shorter than two bytes has no status word, so null is returned and ok() treats
        // that as failure.
        if (r == null || r.length < 2)
            return null;
        int sw1 = r[r.length - 2] & 0xFF;
        // SW1 6C means Le was wrong and SW2 holds the right length. For example, reading with Le
        // 00 from a 10-byte file can answer 6C 0A, and the command is sent again ending in 0A.
        if (sw1 == 0x6C) {
            byte[] again = apdu.clone();
            // The last APDU byte is taken as Le, so this retry fits only commands that end in Le.
            again[again.length - 1] = r[r.length - 1];
            return send(again);
        }
        return r;
    }

    /**
     * Success is judged by SW1 alone: 90, 91, 9F, which GSM uses for response data waiting, and
     * 61, meaning more data is available. SW2 is ignored, and no waiting data is fetched.
     */
    static boolean ok(byte[] r) {
        if (r == null || r.length < 2)
            return false;
        int sw1 = r[r.length - 2] & 0xFF;
        return sw1 == 0x90 || sw1 == 0x91 || sw1 == 0x9F || sw1 == 0x61;
    }

    /**
     * Strips the two status bytes. Callers check ok() first, because a reply shorter than two
     * bytes would give a negative array size.
     */
    static byte[] data(byte[] r) {
        byte[] d = new byte[r.length - 2];
        System.arraycopy(r, 0, d, 0, d.length);
        return d;
    }

    /**
     * Walks the path four hex digits at a time. For example, "3F007F206F07" selects 3F00, then
     * 7F20, then 6F07, and stops at the first refusal. Trailing digits that make fewer than four
     * are ignored.
     */
    boolean select(String path) {
        for (int i = 0; i + 4 <= path.length(); i += 4) {
            byte[] fid = HexUtils.fromHex(path.substring(i, i + 4));
            // P2 is 04 (return FCP) when the class is 00, as on a USIM, and 00 with the GSM class
            // A0.
            if (!ok(send(new byte[]{cla, (byte) 0xA4, 0x00, (byte) (cla == 0 ? 0x04 : 0x00), 0x02, fid[0], fid[1]})))
                return false;
        }
        return true;
    }

    byte[] readBinary(int len) {
        // Reads from offset 0. A len of 0 sends Le 00, and when the card answers 6Cxx, send
        // retries with the true length.
        byte[] r = send(new byte[]{cla, (byte) 0xB0, 0x00, 0x00, (byte) len});
        return ok(r) ? data(r) : null;
    }

    byte[] readRecord(int record, int len) {
        // P2 04 means absolute mode, with record as the record number. Callers here pass len 0 and
        // rely on the 6Cxx retry in send to learn the record size.
        byte[] r = send(new byte[]{cla, (byte) 0xB2, (byte) record, 0x04, (byte) len});
        return ok(r) ? data(r) : null;
    }

    /**
     * Builds a command carrying body as its data. For UPDATE RECORD (DC), P2 is 04, so p1 is an
     * absolute record number; otherwise p1 is the high byte of the offset and P2 is 0. Body must
     * fit the one-byte length, so at most 255 bytes.
     */
    boolean update(int ins, int p1, byte[] body) {
        byte[] apdu = new byte[5 + body.length];
        apdu[0] = cla;
        apdu[1] = (byte) ins;
        apdu[2] = (byte) p1;
        apdu[3] = (byte) (ins == 0xDC ? 0x04 : 0x00);
        apdu[4] = (byte) body.length;
        System.arraycopy(body, 0, apdu, 5, body.length);
        return ok(send(apdu));
    }

    /**
     * Selects and reads with a temporary class byte and returns hex or null. The finally block
     * restores the old class even when select fails or a call throws, so later commands go back to
     * A0.
     */
    private String withClass(byte c, String path, int len) {
        byte old = cla;
        cla = c;
        try {
            if (!select(path))
                return null;
            byte[] d = readBinary(len);
            return d == null ? null : HexUtils.toHex(d, 0, 0, d.length);
        } finally {
            cla = old;
        }
    }

    // ---- encodings

    /** Digits of nibble-swapped BCD, stopping at the first F. */
    static String swappedBcd(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len && i < b.length; i++) {
            // Low nibble comes first, so byte 0x21 gives "12". A nibble above 9, such as F
            // padding, ends the string there.
            int lo = b[i] & 0x0F, hi = (b[i] >> 4) & 0x0F;
            if (lo > 9) break;
            sb.append((char) ('0' + lo));
            if (hi > 9) break;
            sb.append((char) ('0' + hi));
        }
        return sb.toString();
    }

    static byte[] toSwappedBcd(String digits, int size) {
        byte[] out = new byte[size];
        // Every byte starts as FF, so unused nibbles stay as F padding; "123" into 2 bytes gives
        // 21 F3. Digits beyond 2*size are dropped.
        java.util.Arrays.fill(out, (byte) 0xFF);
        for (int i = 0; i < digits.length() && i / 2 < size; i++) {
            int d = digits.charAt(i) - '0';
            out[i / 2] = (i % 2 == 0) ? (byte) ((out[i / 2] & 0xF0) | d) : (byte) ((out[i / 2] & 0x0F) | (d << 4));
        }
        return out;
    }

    /** IMSI file: length, then the digits with the parity nibble (9 odd / 1 even) first. */
    static String decodeImsi(byte[] d) {
        // d[0] counts the bytes that follow and must be 1 to 8. The first nibble is the parity
        // digit and is dropped, so 03 19 32 54 decodes to "912345" and returns "12345".
        if (d == null || d.length < 2 || (d[0] & 0xFF) < 1 || (d[0] & 0xFF) > 8)
            return null;
        String all = swappedBcdFull(d, 1, d[0] & 0xFF);
        return all.length() > 1 ? all.substring(1) : null;
    }

    /**
     * Unlike swappedBcd, this emits every low nibble as a hex digit, F included, and drops only F
     * high nibbles, so callers remove any remaining "f" themselves, as readIccid does.
     */
    private static String swappedBcdFull(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len && i < b.length; i++) {
            sb.append(Integer.toHexString(b[i] & 0x0F));
            int hi = (b[i] >> 4) & 0x0F;
            if (hi != 0xF) sb.append(Integer.toHexString(hi));
        }
        return sb.toString();
    }

    static byte[] encodeImsi(String imsi) {
        // Prefixes 9 for an odd digit count and 1 for an even one, then packs nibbles low first
        // after the length byte. "12345" gives 03 19 32 54 followed by FF padding to nine bytes.
        // Up to 16 nibbles fit, which writeImsi's 15-digit cap keeps.
        String nibbles = ((imsi.length() % 2 == 1) ? "9" : "1") + imsi;
        byte[] out = new byte[9];
        java.util.Arrays.fill(out, (byte) 0xFF);
        out[0] = (byte) ((nibbles.length() + 1) / 2);
        for (int i = 0; i < nibbles.length(); i++) {
            int d = Character.digit(nibbles.charAt(i), 16);
            int at = 1 + i / 2;
            out[at] = (i % 2 == 0) ? (byte) ((out[at] & 0xF0) | d) : (byte) ((out[at] & 0x0F) | (d << 4));
        }
        return out;
    }

    /** Address field: length of the BCD part + 1, TON/NPI (0x91 international), BCD digits. */
    static byte[] encodeAddress(String number) {
        String digits = number.startsWith("+") ? number.substring(1) : number;
        // "+8613800" has 7 digits, so it becomes the 4 BCD bytes 68 31 08 F0 and out[0] is 5. The
        // output is always 12 bytes, the size callers copy into records, so up to 20 digits fit.
        byte[] bcd = toSwappedBcd(digits, (digits.length() + 1) / 2);
        byte[] out = new byte[12];
        java.util.Arrays.fill(out, (byte) 0xFF);
        out[0] = (byte) (bcd.length + 1);
        // 0x81 is used when the number has no leading plus.
        out[1] = (byte) (number.startsWith("+") ? 0x91 : 0x81);
        System.arraycopy(bcd, 0, out, 2, bcd.length);
        return out;
    }

    static String decodeAddress(byte[] d, int off) {
        // len counts the TON/NPI byte plus the BCD bytes, so 2 to 11 is accepted and len-1 bytes
        // of digits are read from off+2. An empty FF length fails the range check.
        int len = d[off] & 0xFF;
        if (len < 2 || len > 11)
            return null;
        String digits = swappedBcd(d, off + 2, len - 1);
        return ((d[off + 1] & 0xFF) == 0x91 ? "+" : "") + digits;
    }

    // ---- reads

    public String readIccid() {
        if (!select("3F002FE2"))
            return "-1";
        // The ICCID is ten bytes of swapped BCD; its F padding is removed and hex letters are
        // upper-cased.
        byte[] d = readBinary(10);
        return d == null ? "-1" : swappedBcdFull(d, 0, d.length).replace("f", "").toUpperCase();
    }

    public String readImsi() {
        if (!select("3F007F206F07"))
            return "-1";
        // Nine bytes are read: the length byte plus up to eight IMSI bytes.
        String imsi = decodeImsi(readBinary(9));
        return imsi == null ? "-1" : imsi;
    }

    public String readImsiAlt() {
        // Decodes the IMSI the same way, read with class 00 through 7FFF.
        String hex = withClass((byte) 0x00, "3F007FFF6F07", 9);
        String imsi = hex == null ? null : decodeImsi(HexUtils.fromHex(hex));
        return imsi == null ? "-1" : imsi;
    }

    /** The CDMA IMSI_M file; "-1" on a card without the CDMA directory. */
    public String readCdmaInfo() {
        if (!select("3F007F256F22"))
            return "-1";
        byte[] d = readBinary(10);
        return d == null ? "-1" : HexUtils.toHex(d, 0, 0, d.length);
    }

    public String readCardTypeFlag() {
        return readCdmaInfo();
    }

    public String readMsisdn() {
        if (!select("3F007F106F40"))
            return "-1";
        // The address is the first 12 bytes of the record's last 14. It is found from the end
        // because the alpha identifier before it varies in length.
        byte[] d = readRecord(1, 0);
        if (d == null || d.length < 14)
            return "-1";
        String n = decodeAddress(d, d.length - 14);
        return n == null ? "-1" : n;
    }

    /** The SMS service-centre address of the first SMS-parameter record. */
    public String readMsgNumber() {
        if (!select("3F007F106F42"))
            return "-1";
        byte[] d = readRecord(1, 0);
        if (d == null || d.length < 28)
            return "-1";
        // The parameters are the record's last 28 bytes, starting with the indicator byte, and the
        // SC address is 13 bytes into them. A 40-byte record puts it at 12 + 13 = 25.
        String n = decodeAddress(d, d.length - 28 + 13);
        return n == null ? "-1" : n;
    }

    public String readSerialNumber() {
        return readIccid();
    }

    public String readCardSn() {
        return readIccid();
    }

    public String readCardSnFallback() {
        String hex = withClass((byte) 0x00, "3F002FE2", 10);
        return hex == null ? "-1" : swappedBcdFull(HexUtils.fromHex(hex), 0, 10).replace("f", "").toUpperCase();
    }

    /** MCC + MNC: the first five digits of the IMSI. */
    public String readOperatorCode() {
        String imsi = readImsi();
        // A failed readImsi gives "-1", which is shorter than five digits, so the failure passes
        // through as "-1".
        return imsi.length() >= 5 ? imsi.substring(0, 5) : "-1";
    }

    public String readOperatorCodeAlt() {
        String imsi = readImsiAlt();
        return imsi.length() >= 5 ? imsi.substring(0, 5) : "-1";
    }

    /** ICCID||IMSI||SMS centre. */
    public String readAllInfo() {
        String iccid = readIccid(), imsi = readImsi();
        if ("-1".equals(iccid) || "-1".equals(imsi))
            return "-1";
        // Only ICCID and IMSI are required; a failed SMS-centre read shows as "-1" in the third
        // slot.
        return iccid + "||" + imsi + "||" + readMsgNumber();
    }

    public String readAllInfoFallback() {
        String iccid = readCardSnFallback(), imsi = readImsiAlt();
        if ("-1".equals(iccid) || "-1".equals(imsi))
            return "-1";
        return iccid + "||" + imsi;
    }

    /** ICCID||IMSI||MSISDN. */
    public String readMobileCardInfo() {
        String iccid = readIccid();
        if ("-1".equals(iccid))
            return "-1";
        // Only the ICCID is required; an IMSI or MSISDN failure appears as "-1" inside the joined
        // result.
        return iccid + "||" + readImsi() + "||" + readMsisdn();
    }

    /** Any file by its path of FIDs in hex ("3F007F206F07"); the content in hex, or "-1". */
    public String readRecord(String path) {
        if (path == null || !select(path))
            return "-1";
        byte[] d = readBinary(0);
        return d == null ? "-1" : HexUtils.toHex(d, 0, 0, d.length);
    }

    /** STATUS of the current directory, with its status word. */
    public String readStatus() {
        byte[] r = send(new byte[]{cla, (byte) 0xF2, 0x00, 0x00, 0x00});
        // The status word is kept in the hex, so failure codes come back too whenever two or more
        // bytes arrived.
        return r == null ? "-1" : HexUtils.toHex(r, 0, 0, r.length);
    }

    /** The MF's characteristics (STATUS of the MF): card and file-system version. */
    public String readVersion() {
        if (!select("3F00"))
            return "-1";
        byte[] r = send(new byte[]{cla, (byte) 0xF2, 0x00, 0x00, 0x00});
        return ok(r) ? HexUtils.toHex(data(r), 0, 0, r.length - 2) : "-1";
    }

    /** The PAN of the card's PBOC application (PPSE, first AID, track 2 equivalent data). */
    public String readBankCardNum() {
        // Selects the PPSE by name with a class-00 SELECT, P1 04. Bytes left unset stay 0,
        // including the trailing Le.
        byte[] ppse = "2PAY.SYS.DDF01".getBytes();
        byte[] sel = new byte[6 + ppse.length];
        sel[1] = (byte) 0xA4;
        sel[2] = 0x04;
        sel[4] = (byte) ppse.length;
        System.arraycopy(ppse, 0, sel, 5, ppse.length);
        byte[] r = send(sel);
        if (!ok(r))
            return "-1";
        // Only the first AID (tag 4F) found in the PPSE answer is tried.
        byte[] aid = tag(data(r), 0x4F);
        if (aid == null)
            return "-1";
        byte[] selAid = new byte[6 + aid.length];
        selAid[1] = (byte) 0xA4;
        selAid[2] = 0x04;
        selAid[4] = (byte) aid.length;
        System.arraycopy(aid, 0, selAid, 5, aid.length);
        if (!ok(send(selAid)))
            return "-1";
        // P2 0C reads from SFI 1, given in the top five bits, with the low bits 100 making the
        // record number absolute. Records 1 to 4 are tried, and any that fail are skipped.
        for (int rec = 1; rec <= 4; rec++) {
            byte[] rr = send(new byte[]{0x00, (byte) 0xB2, (byte) rec, 0x0C, 0x00});
            if (!ok(rr))
                continue;
            byte[] t2 = tag(data(rr), 0x57);
            if (t2 != null) {
                String s = HexUtils.toHex(t2, 0, 0, t2.length);
                // Track 2 equivalent data uses D as a separator, so the PAN is the hex before it;
                // "1234567890123456D..." gives the first 16 digits. With no D, or a D first, the
                // whole hex is returned.
                int d = s.indexOf('D');
                return d > 0 ? s.substring(0, d) : s;
            }
        }
        return "-1";
    }

    /** First value of a one-byte tag anywhere in BER-TLV data (constructed objects searched). */
    public static byte[] tag(byte[] d, int wanted) {
        // Walks tag, length, value. On a constructed tag, one with bit 20 set, it steps into the
        // value instead of over it. In 6F 08 A5 06 4F 04 11 22 33 44, tag 4F is found inside 6F
        // and A5. Only the first byte of a multi-byte tag is compared. Short lengths, 81 xx and 82
        // xx xx, are read, and a value running past the end gives null.
        int i = 0;
        while (i < d.length) {
            int t = d[i++] & 0xFF;
            boolean constructed = (t & 0x20) != 0;
            if ((t & 0x1F) == 0x1F)
                while (i < d.length && (d[i++] & 0x80) != 0) ;
            if (i >= d.length)
                return null;
            int len = d[i++] & 0xFF;
            if (len == 0x81) len = d[i++] & 0xFF;
            else if (len == 0x82) { len = ((d[i] & 0xFF) << 8) | (d[i + 1] & 0xFF); i += 2; }
            if (i + len > d.length)
                return null;
            if (t == wanted) {
                byte[] v = new byte[len];
                System.arraycopy(d, i, v, 0, len);
                return v;
            }
            if (!constructed)
                i += len;
        }
        return null;
    }

    // ---- writes

    public int writeImsi(String imsi) {
        // Accepts 6 to 15 characters, so the nine bytes of encodeImsi always hold them. UPDATE
        // BINARY at offset 0 rewrites the file from its start.
        if (imsi == null || imsi.length() < 6 || imsi.length() > 15 || !select("3F007F206F07"))
            return 0;
        return update(0xD6, 0, encodeImsi(imsi)) ? 1 : 0;
    }

    /** Writes the SMS service-centre number into the first SMS-parameter record. */
    public int writeMsgNumber(String number, byte cardType) {
        if (number == null || number.length() == 0 || !select("3F007F106F42"))
            return 0;
        // The record is read first, so only the address and indicator change when the whole record
        // is written back.
        byte[] rec = readRecord(1, 0);
        if (rec == null || rec.length < 28)
            return 0;
        byte[] addr = encodeAddress(number);
        // Uses the same offset as readMsgNumber, and all 12 bytes of encodeAddress overwrite the
        // old address.
        int at = rec.length - 28 + 13;
        System.arraycopy(addr, 0, rec, at, 12);
        // A clear bit in the indicator means present, so clearing bit 1 marks the address as set
        // and leaves the other bits alone.
        rec[rec.length - 28] &= (byte) ~0x02; // parameter indicator: SC address present
        return update(0xDC, 1, rec) ? 1 : 0;
    }

    public int writeSmsNo(String number, byte cardType) {
        return writeMsgNumber(number, cardType);
    }

    /** Runs an APDU script (hex APDUs separated by ';'): "0", or "n||SW" at the first failure. */
    public String writeCard(String script) {
        // A null script reports failure, while an empty string runs nothing and returns "0".
        if (script == null)
            return "1||empty script";
        // Commas split the script too. Empty entries are skipped but still counted, so n in
        // "n||SW" is the 1-based position in the split list.
        String[] apdus = script.split("[;,]");
        for (int i = 0; i < apdus.length; i++) {
            if (apdus[i].trim().length() == 0)
                continue;
            byte[] r = send(HexUtils.fromHex(apdus[i].trim()));
            if (!ok(r))
                return (i + 1) + "||" + (r == null ? "no answer" : HexUtils.toHex(r, 0, Math.max(0, r.length - 2), 2));
        }
        return "0";
    }

    /**
     * Personalises a blank card: the 96-byte unit (hex) goes to the file spec names (path of FIDs),
     * the phone number to MSISDN, cnum as SMS centre. "0", or "n||message" at the first failure.
     */
    public String writeScaleCard(String unit96by8H, String phoneNumber, String cnum, String spec) {
        // Failure codes 1 to 5 tell which step stopped: unit size, select, unit write, MSISDN, or
        // SMS centre. Earlier steps stay written when a later one fails.
        byte[] unit = HexUtils.fromHex(unit96by8H);
        if (unit.length != 96)
            return "1||unit must be 96 bytes";
        if (!select(spec))
            return "2||select " + spec + " failed";
        // The unit goes out as two 48-byte UPDATE BINARY commands at offsets 0 and 48 (P1 0, P2
        // the offset) into the file spec selected.
        for (int off = 0; off < 96; off += 48) {
            byte[] part = new byte[48];
            System.arraycopy(unit, off, part, 0, 48);
            ByteArrayOutputStream apdu = new ByteArrayOutputStream();
            apdu.write(cla);
            apdu.write(0xD6);
            apdu.write(0);
            apdu.write(off);
            apdu.write(48);
            apdu.write(part, 0, 48);
            if (!ok(send(apdu.toByteArray())))
                return "3||write unit failed";
        }
        if (phoneNumber != null && phoneNumber.length() > 0) {
            if (!select("3F007F106F40"))
                return "4||select MSISDN failed";
            byte[] rec = readRecord(1, 0);
            if (rec == null || rec.length < 14)
                return "4||read MSISDN failed";
            // Overwrites the first 12 of the record's last 14 bytes, the layout readMsisdn
            // decodes.
            System.arraycopy(encodeAddress(phoneNumber), 0, rec, rec.length - 14, 12);
            if (!update(0xDC, 1, rec))
                return "4||write MSISDN failed";
        }
        // writeMsgNumber selects its own file, so the selections before it do not matter here.
        if (cnum != null && cnum.length() > 0 && writeMsgNumber(cnum, (byte) 0) != 1)
            return "5||write SMS centre failed";
        return "0";
    }
}
