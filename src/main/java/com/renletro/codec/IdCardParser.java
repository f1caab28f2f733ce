/*
 * Turns the identity card's text block into named map entries. field slices a byte range and
 * decodes it as UTF-16LE, and parse calls it at fixed offsets, then maps the gender and nation
 * codes to Chinese names. Entries go into the caller's map when one is given, otherwise into a new
 * HashMap.
 */
package com.renletro.codec;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses the 256-byte text block of a resident identity card (UCS-2 little-endian, fixed-width,
 * space-padded fields): name 30 bytes, gender 2, nation 4, birth 16, address 70, number 36,
 * issuing authority 30, valid from 16, valid to 16, reserved 36.
 */
public class IdCardParser {
    /**
     * Names in code order: code 1 is the first entry, and the 56 entries cover codes 1 to 56.
     */
    private static final String[] NATIONS = {"汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依",
            "朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山",
            "拉祜", "水", "东乡", "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉",
            "毛南", "仡佬", "锡伯", "阿昌", "普米", "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂",
            "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺"};

    public static Map<String, String> parse(byte[] text, Map<String, String> into) {
        Map<String, String> m = into != null ? into : new HashMap<String, String>();
        // Gender is one UCS-2 character and nation two, so the codes read like "1" and "01".
        String gender = field(text, 30, 2);
        String nation = field(text, 32, 4);
        m.put("ID_NAME", field(text, 0, 30));
        m.put("ID_GENDER_NAME", genderName(gender));
        m.put("ID_NATION_CODE", nation);
        m.put("ID_NATION_NAME", nationName(nation));
        m.put("ID_BIRTHDAY", field(text, 36, 16));
        m.put("ID_ADDRESS", field(text, 52, 70));
        m.put("ID_NUMBER", field(text, 122, 36));
        m.put("ID_ASSIGN_ORG", field(text, 158, 30));
        m.put("ID_VALID_FROM", field(text, 188, 16));
        m.put("ID_VALID_TO", field(text, 204, 16));
        return m;
    }

    /** The trimmed UCS-2LE text of len bytes at off, or null when out of range. */
    public static String field(byte[] text, int off, int len) {
        // An out-of-range slice gives null, so a short block leaves null values in the map rather
        // than throwing.
        if (text == null || off < 0 || off + len > text.length)
            return null;
        try {
            // NUL characters become spaces before trimming, so zero padding is dropped the same
            // way as space padding.
            return new String(text, off, len, "UTF-16LE").replace('\0', ' ').trim();
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String genderName(String code) {
        if ("1".equals(code)) return "男";
        if ("2".equals(code)) return "女";
        if ("0".equals(code)) return "未知";
        return "未说明";
    }

    public static String nationName(String code) {
        try {
            // Leading zeros parse away, so "01" gives the first name. 97 and 98 have names of
            // their own, and anything else, null included, comes back unchanged.
            int n = Integer.parseInt(code);
            if (n >= 1 && n <= NATIONS.length) return NATIONS[n - 1];
            if (n == 97) return "其他";
            if (n == 98) return "外国血统";
        } catch (NumberFormatException ignored) {
        }
        return code;
    }
}
