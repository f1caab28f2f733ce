package com.dralero.dev.idcard;

import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the AIDL stub of the ID-card module service (local binders only). */
public class IIDCard$Stub {
    /**
     * Remote binders give null; AIDL returns a Proxy.
     */
    public static IIDCard asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface("com.dralero.dev.idcard.IIDCard");
        return local instanceof IIDCard ? (IIDCard) local : null;
    }
}
