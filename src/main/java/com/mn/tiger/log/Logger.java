/*
 * Wraps android.util.Log with one tag per class, taken from its simple name, and one static
 * LogConfig shared by every Logger. Each d or i call goes through log, which drops the message
 * when its priority is below the shared level or when the tag lacks the shared filter text, and
 * otherwise prints it.
 */
package com.mn.tiger.log;

import android.util.Log;

/**
 * 日志工具，以类名为tag输出到android.util.Log
 */
public class Logger {
    private static LogConfig globalConfig = new LogConfig();

    static {
        globalConfig.logLevel = LogLevel.LOG_LEVEL_DEBUG;
    }

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    /**
     * 设置全局日志级别
     */
    public static void setGlobalLogLevel(LogLevel logLevel) {
        globalConfig.logLevel = logLevel;
    }

    public void d(String message) {
        log(LogLevel.LOG_LEVEL_DEBUG, message);
    }

    public void i(String message) {
        log(LogLevel.LOG_LEVEL_INFO, message);
    }

    private void log(LogLevel level, String message) {
        LogLevel threshold = globalConfig.logLevel;
        // A null level lets everything through; with INFO set, a d call (DEBUG, lower priority) is
        // dropped.
        if (threshold != null && level.getPriority() < threshold.getPriority()) {
            return;
        }
        if (globalConfig.filter != null && !tag.contains(globalConfig.filter)) {
            return;
        }
        Log.println(level.getPriority(), tag, String.valueOf(message));
    }
}
