package com.renletro.printer;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-PrinterService converter. */
public class PrinterServiceFactory {
    public static PrinterService asInterface(IBinder binder) {
        return binder instanceof PrinterService ? (PrinterService) binder : null;
    }
}
