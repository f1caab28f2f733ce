/*
 * Returns true for null text or text that is only whitespace.
 */
package com.renletro.common;

/** Text checks. */
public class IdGenerator {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
