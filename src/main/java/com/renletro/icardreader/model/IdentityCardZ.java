package com.renletro.icardreader.model;

import com.renletro.codec.IdCardParser;

import java.util.HashMap;
import java.util.Map;

/** One identity card as read: text fields, photo, and the raw decoded record. */
public class IdentityCardZ {
    public String name;
    public String sex;
    public String ethnicity;
    public String ethnicityCode;
    public String birth;
    public String birthPrim;
    public String address;
    public String cardNo;
    public String authority;
    public String period;
    public String periodStart;
    public String periodEnd;
    public String periodPrim;
    public String dn;
    public String UUID;
    public String nfcSignature;
    public String timeTag;
    public String originalString;
    public String originalStringNotDecode;
    public String idType;
    public String CertType;
    public String chineseName;
    public String englishName;
    public String authorityCode;
    public String nationality;
    public String issuanceDate;
    public String expiryDate;
    public String PassCardNo;
    public String PassNu;
    public String idCardVersion;
    public String reservedTerm;
    public byte[] avatar;
    public byte[] originalBytes;
    public byte[] originalBytesNotDecode;

    /** The trimmed UCS-2LE text of len bytes at off of a card's text block. */
    public static String extract(byte[] text, int off, int len) {
        // Gives null when the block is null or too short for off + len.
        return IdCardParser.field(text, off, len);
    }

    /**
     * Foreign permanent resident card: English name 120 bytes, gender 2, card number 30,
     * nationality code 6, Chinese name 30, valid from 16, valid to 16, birth 16, version 4,
     * authority code 8, card type 2, reserved 6.
     */
    public static Map<String, String> extractFPRIDInfo(byte[] text, Map<String, String> into) {
        // Uses the same keys as the resident card so that callers can read either card;
        // ID_CHINESE_NAME is extra.
        Map<String, String> m = into != null ? into : new HashMap<String, String>();
        // The English name takes 120 bytes, which is 60 characters.
        m.put("ID_NAME", extract(text, 0, 120));
        m.put("ID_GENDER_NAME", IdCardParser.genderName(extract(text, 120, 2)));
        m.put("ID_NUMBER", extract(text, 122, 30));
        // ID_NATION_NAME holds the raw nationality code here, not a name.
        m.put("ID_NATION_NAME", extract(text, 152, 6));
        m.put("ID_CHINESE_NAME", extract(text, 158, 30));
        m.put("ID_VALID_FROM", extract(text, 188, 16));
        m.put("ID_VALID_TO", extract(text, 204, 16));
        m.put("ID_BIRTHDAY", extract(text, 220, 16));
        // The authority code follows the 4-byte version at 236. The card type at 248 is not read.
        m.put("ID_ASSIGN_ORG", extract(text, 240, 8));
        return m;
    }

    /**
     * Residence permit of Hong Kong, Macao and Taiwan residents: the resident-card layout, then
     * pass number 18 bytes and issue count 4 after the validity dates.
     */
    public static Map<String, String> extractGATIDInfo(byte[] text, Map<String, String> into) {
        // Fills the resident-card keys first, then adds two fields taken from the start of the
        // 36-byte reserved area at 220.
        Map<String, String> m = IdCardParser.parse(text, into);
        // The pass number covers bytes 220 to 237, which is 9 characters.
        m.put("ID_ACESSNUM", extract(text, 220, 18));
        m.put("ID_SIGNNUM", extract(text, 238, 4));
        return m;
    }

    /** "19900102" -> "1990年01月02日"; other text is returned as it is. */
    public String formatBirth(String birth) {
        // Only a value of exactly 8 characters is reformatted; null comes back as null.
        if (birth == null || birth.length() != 8)
            return birth;
        return birth.substring(0, 4) + "年" + birth.substring(4, 6) + "月" + birth.substring(6, 8) + "日";
    }

    /** "20100101", "20300101" -> "2010.01.01-2030.01.01"; a non-date end (长期) stays as it is. */
    public String formatPeriod(String start, String end) {
        // A null start or end shows as "null" in the text, e.g. "null-2030.01.01".
        return dotted(start) + "-" + dotted(end);
    }

    private static String dotted(String d) {
        // Only an 8-character value is dotted; anything else, such as 长期, is kept as it is.
        if (d == null || d.length() != 8)
            return d;
        return d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6, 8);
    }
}
