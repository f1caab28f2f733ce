/*
 * Detects repeated clicks per view id by keeping the last accepted click time for each id in a
 * static map.
 */
package com.evvorix.mikamanager.utils;

import java.util.HashMap;
import java.util.Map;

public class ClickUtils {
    /**
     * 最近一次点击的时间
     */
    private static Map<Integer, Long> clickTimeMap = new HashMap<>();

    /**
     * 是否是快速点击
     * @return
     */
    public static boolean isReClick(Integer viewId) {
        // A click within 500 ms of the last accepted one returns true without updating the time.
        // For example, a click at 1000 is accepted, one at 1400 is rejected (400 ≤ 500), and one
        // at 1600 is accepted (600) and recorded.
        if (clickTimeMap.get(viewId)!=null&&System.currentTimeMillis() - clickTimeMap.get(viewId) <= 500) {
            return true;
        }
        clickTimeMap.put(viewId, System.currentTimeMillis());
        return false;
    }

}
