/*
 * Exercises DateUtils conversions between strings, Date objects and epoch milliseconds under given
 * patterns, its two compareDate overloads, and StringUtils' phone-number and blank checks. Plain
 * JUnit is used, and the patterns carry no zone, so parsing and formatting use the JVM's default
 * time zone.
 */
package com.mn.tiger.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The date rules the list filters call, and the phone/empty checks the forms call. */
public class DateStringRulesTest {

    @Test
    public void dateFormattingAndParsing() throws Exception {
        // Round trip both ways: the string parses to a Date, and formatting its long time with the
        // same pattern gives the string back.
        Date date = DateUtils.string2Date("2024-03-05 08:09:10", DateUtils.DATE_TIME_FORMAT);
        assertEquals("2024-03-05 08:09:10", DateUtils.date2String(date.getTime(), DateUtils.DATE_TIME_FORMAT));
        assertEquals("2024-03", DateUtils.date2String(date, "yyyy-MM"));
        assertEquals("2024-03-05", DateUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));

        // a month filter parses to the first day of the month
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-01"), DateUtils.string2Date("2024-03", "yyyy-MM"));
        // unparseable or empty input gives null
        assertNull(DateUtils.string2Date("2024/03/05", "yyyy-MM-dd"));
        assertNull(DateUtils.string2Date("", "yyyy-MM"));
        // Month 13 gives null, so parsing is strict; a lenient SimpleDateFormat would roll it into
        // January of the next year.
        assertNull(DateUtils.string2Date("2024-13", "yyyy-MM"));
    }

    @Test
    public void dateComparisons() {
        Date begin = DateUtils.string2Date("2024-03-05 08:00:00", DateUtils.DATE_TIME_FORMAT);
        Date end = DateUtils.string2Date("2024-03-06 08:00:00", DateUtils.DATE_TIME_FORMAT);
        // The Date overload returns exactly 1, -1 or 0, while the string overload below is only
        // checked by its sign.
        assertEquals(1, DateUtils.compareDate(end, begin));
        assertEquals(-1, DateUtils.compareDate(begin, end));
        assertEquals(0, DateUtils.compareDate(begin, new Date(begin.getTime())));

        // the day-range filter rejects a start after the end, allows equal days
        assertTrue(DateUtils.compareDate("2024-03-06", "yyyy-MM-dd", "2024-03-05", "yyyy-MM-dd") > 0);
        assertEquals(0, DateUtils.compareDate("2024-03-05", "yyyy-MM-dd", "2024-03-05", "yyyy-MM-dd"));
        assertTrue(DateUtils.compareDate("2024-03-04", "yyyy-MM-dd", "2024-03-05", "yyyy-MM-dd") < 0);
    }

    @Test
    public void phoneNumberAndEmptyChecks() {
        // Eleven digits beginning 13 or 19 pass. The 129 prefix fails, so the second digit is
        // checked. Ten or twelve digits, a letter or null fail.
        assertTrue(StringUtils.isPhoneNumber("13912345678"));
        assertTrue(StringUtils.isPhoneNumber("19912345678"));
        assertFalse(StringUtils.isPhoneNumber("12912345678"));
        assertFalse(StringUtils.isPhoneNumber("1391234567"));
        assertFalse(StringUtils.isPhoneNumber("139123456789"));
        assertFalse(StringUtils.isPhoneNumber("1391234567a"));
        assertFalse(StringUtils.isPhoneNumber(null));

        assertTrue(StringUtils.isEmptyOrNull(null));
        assertTrue(StringUtils.isEmptyOrNull(""));
        // A string of only spaces counts as empty.
        assertTrue(StringUtils.isEmptyOrNull("  "));
        assertFalse(StringUtils.isEmptyOrNull("1234"));
    }
}
