/*
 * Formats dates to strings and parses strings to dates with SimpleDateFormat, creating a new
 * format object on each call. Compares dates to -1, 0 or 1, and treats a null on either side as
 * equal.
 */
package com.mn.tiger.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串的转换、比较
 */
public class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String date2String(long millis, String pattern) {
        return date2String(new Date(millis), new SimpleDateFormat(pattern));
    }

    public static String date2String(Date date, String pattern) {
        return date2String(date, new SimpleDateFormat(pattern));
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        return format.format(date);
    }

    /**
     * 按格式解析，解析失败返回null
     */
    public static Date string2Date(String dateString, String pattern) {
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects out-of-range fields; a month of 13 with pattern MM returns null
        // instead of rolling into the next year.
        format.setLenient(false);
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * a晚于b返回1，相同返回0，早于b返回-1；任一为null返回0
     */
    public static int compareDate(Date a, Date b) {
        if (a == null || b == null) {
            return 0;
        }
        // signum folds any positive or negative comparison result to 1 or -1.
        return Integer.signum(a.compareTo(b));
    }

    /**
     * 分别按各自格式解析后比较，a晚于b时大于0；任一解析失败返回0
     */
    public static int compareDate(String a, String patternA, String b, String patternB) {
        // A failed parse becomes null, which the Date overload maps to 0, so bad input compares as
        // equal.
        return compareDate(string2Date(a, patternA), string2Date(b, patternB));
    }
}
