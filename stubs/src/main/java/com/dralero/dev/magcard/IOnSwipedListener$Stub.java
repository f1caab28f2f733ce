package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the AIDL stub of the mag-stripe callback (local binders only). */
public abstract class IOnSwipedListener$Stub extends Binder implements IOnSwipedListener {
    static final String DESCRIPTOR = "com.dralero.dev.magcard.IOnSwipedListener";

    public IOnSwipedListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IOnSwipedListener asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // Remote binders give null here; generated AIDL wraps them in a Proxy.
        return local instanceof IOnSwipedListener ? (IOnSwipedListener) local : null;
    }
}
