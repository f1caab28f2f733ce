package com.evvorix.mikamanager.utils;

import java.util.regex.Pattern;

/**
 * Checks of mainland China telephone numbers.
 */
public class PhoneUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Fixed line: optional area code 0xx or 0xxx, optional dash, then 7 or 8 digits. */
    private static final Pattern FIXED_LINE = Pattern.compile("^(0\\d{2,3}-?)?[2-9]\\d{6,7}$");

    public static boolean isPhone(String number) {
        // Leading and trailing blanks are ignored, and null gives false.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isFixedLine(String number) {
        return number != null && FIXED_LINE.matcher(number.trim()).matches();
    }
}
