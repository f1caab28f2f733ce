/*
 * Task IDs are the last nine digits of the millisecond and nanosecond clock sum, always below
 * 1,000,000,000.
 */
package com.mn.tiger.task.utils;

public class TGTaskIDCreator {
    private static int CURRENT_TASK_ID = 1;

    public static int createNextTaskID() {
        String time = System.currentTimeMillis() + System.nanoTime() + "";
        CURRENT_TASK_ID = Integer.valueOf(time.substring(time.length() - 9, time.length()));
        return CURRENT_TASK_ID;
    }
}
