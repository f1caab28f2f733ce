package com.renletro.psam;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-PsamService converter. */
public class PsamServiceFactory {
    public static PsamService asInterface(IBinder binder) {
        return binder instanceof PsamService ? (PsamService) binder : null;
    }
}
