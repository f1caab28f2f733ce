/*
 * Text checks that accept null: the shape of a phone number, and blank detection.
 */
package com.mn.tiger.utility;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtils {
    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        // "13812345678" matches, "12812345678" fails on its second digit, and null gives false.
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    /**
     * null、空串或只有空白时为true
     */
    public static boolean isEmptyOrNull(String text) {
        return text == null || text.trim().length() == 0;
    }
}
