package com.dralero.mid.util;

/**
 * Stands in for the dralero middleware's version query: 1 = socket implementations, 2 = v8
 * implementations. No dralero middleware is installed on this device: 0.
 */
public class VersionHelper {
    private static final VersionHelper INSTANCE = new VersionHelper();

    public static VersionHelper getInstance() {
        return INSTANCE;
    }

    public int getVersion() {
        return 0;
    }
}
