package com.pax.api;

/** Stands in for the PAX API's helper used by its exceptions. */
public class ApiUtils {
    /** True for a message of the OS service saying the call is not supported on this terminal. */
    public static boolean isNotSupported(String message) {
        return message != null && message.toLowerCase().contains("not support");
    }
}
