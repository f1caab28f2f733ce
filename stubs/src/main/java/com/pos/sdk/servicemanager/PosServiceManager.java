package com.pos.sdk.servicemanager;

/**
 * Stands in for the terminal SDK's service manager. This device runs no terminal services, so
 * none takes callbacks for several users.
 */
public class PosServiceManager {
    private static final PosServiceManager INSTANCE = new PosServiceManager();

    public static PosServiceManager getDefault() {
        return INSTANCE;
    }

    public boolean isSupportMultiUsersCallback() {
        return false;
    }
}
