/*
 * Holds a log level and a filter string as public, mutable fields.
 */
package com.mn.tiger.log;

public class LogConfig {

    public LogLevel logLevel;
    public String filter;

}
