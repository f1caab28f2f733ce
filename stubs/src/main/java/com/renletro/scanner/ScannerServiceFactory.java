package com.renletro.scanner;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-ScannerService converter. */
public class ScannerServiceFactory {
    public static ScannerService asInterface(IBinder binder) {
        return binder instanceof ScannerService ? (ScannerService) binder : null;
    }
}
