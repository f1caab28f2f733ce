/*
 * Detects repeated clicks per view id: a click within 500 ms of the last recorded click counts as
 * a repeat, otherwise its time is recorded.
 */
package com.mn.tiger.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>View: Tools for dealing with button.</p>
 */

public class ClickUtils {
    private static Map<Integer, Long> clickTimeMap = new HashMap<>();

    public static boolean isReClick(Integer viewId) {
        Long clickTime = clickTimeMap.get(viewId);
        // A repeat does not refresh the stored time, so clicks at 1000, 1400 and 1600 ms return
        // false, true, false.
        if (clickTime != null && (System.currentTimeMillis() - clickTime) <= 500) {
            return true;
        } else {
            clickTimeMap.put(viewId, System.currentTimeMillis());
            return false;
        }
    }
}
