package com.pos.sdk.accessory;

import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the accessory callback's AIDL stub: binder to listener (local ones only). */
public class IPosAccessoryListener$Stub {
    /**
     * A binder from another process gives null in this stub, unlike an AIDL-generated Stub, which
     * wraps it in a Proxy.
     */
    public static IPosAccessoryListener asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface("IPosAccessoryListener");
        return local instanceof IPosAccessoryListener ? (IPosAccessoryListener) local : null;
    }
}
