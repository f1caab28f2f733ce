package com.renletro.posservice;

import android.os.IBinder;

/**
 * Stands in for the Shida POS service's AIDL stub; that service is not installed here, so a bound
 * binder is only taken when it implements PosService.
 */
public class PosServiceStub {
    public static PosService asInterface(IBinder binder) {
        return binder instanceof PosService ? (PosService) binder : null;
    }
}
