package com.renletro.sonar;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-SonarService converter. */
public class SonarServiceFactory {
    public static SonarService asInterface(IBinder binder) {
        return binder instanceof SonarService ? (SonarService) binder : null;
    }
}
