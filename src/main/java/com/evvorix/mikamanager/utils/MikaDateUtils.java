package com.evvorix.mikamanager.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Month range of a date, for the month filters of the lists.
 */
public class MikaDateUtils {

    /**
     * The first day of the date's month, at 00:00:00.000.
     */
    public static Date getSupportBeginDayofMonth(Date date) {
        // Uses the default time zone and locale, so the month bounds follow the device's settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The last day of the date's month, at 23:59:59.999.
     */
    public static Date getSupportEndDayofMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getSupportBeginDayofMonth(date));
        // A month is added to day 1, which every month has, so the result always lands on the next
        // month's first day.
        calendar.add(Calendar.MONTH, 1);
        // One millisecond before the next month begins; in a leap year, a February date gives the
        // 29th at 23:59:59.999.
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
