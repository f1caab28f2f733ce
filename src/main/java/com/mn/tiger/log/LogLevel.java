/*
 * Orders the log levels by the android.util.Log priority each one carries; LOG_LEVEL_OFF uses
 * Integer.MAX_VALUE so that no message's priority can reach it.
 */
package com.mn.tiger.log;

import android.util.Log;

/**
 * 日志级别，由低到高；低于全局级别的日志不输出
 */
public enum LogLevel {
    LOG_LEVEL_VERBOSE(Log.VERBOSE),
    LOG_LEVEL_DEBUG(Log.DEBUG),
    LOG_LEVEL_INFO(Log.INFO),
    LOG_LEVEL_WARN(Log.WARN),
    LOG_LEVEL_ERROR(Log.ERROR),
    LOG_LEVEL_OFF(Integer.MAX_VALUE);

    private final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
