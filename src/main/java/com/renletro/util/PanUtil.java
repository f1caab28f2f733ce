package com.renletro.util;

/** Card numbers from EMV data. */
public class PanUtil {
    /** The PAN of tag 5A without its trailing 'F' padding. */
    public static String trimPadding(String pan) {
        if (pan == null)
            return null;
        int end = pan.length();
        while (end > 0 && (pan.charAt(end - 1) == 'F' || pan.charAt(end - 1) == 'f'))
            end--;
        return pan.substring(0, end);
    }
}
