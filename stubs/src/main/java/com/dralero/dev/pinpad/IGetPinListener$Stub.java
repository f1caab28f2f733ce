package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the AIDL stub of IGetPinListener (local binders only). */
public abstract class IGetPinListener$Stub extends Binder implements IGetPinListener {
    static final String DESCRIPTOR = "com.dralero.dev.pinpad.IGetPinListener";

    public IGetPinListener$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IGetPinListener asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IGetPinListener ? (IGetPinListener) local : null;
    }
}
