/*
 * Keeps one process-wide read serial as a random UUID string; newRandom replaces it and the
 * volatile field makes the new value visible to other threads.
 */
package com.renletro.reader;

import java.util.UUID;

/** Serial number of the current read. */
public class GuidUtils {
    private static final GuidUtils INSTANCE = new GuidUtils();
    private volatile String currentId = UUID.randomUUID().toString();

    public static GuidUtils getInstance() {
        return INSTANCE;
    }

    public void newRandom() {
        currentId = UUID.randomUUID().toString();
    }

    public String getCurrentId() {
        return currentId;
    }
}
