package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the AIDL stub of IProduceTestCallBack (local binders only). */
public abstract class IProduceTestCallBack$Stub extends Binder implements IProduceTestCallBack {
    static final String DESCRIPTOR = "com.dralero.dev.pinpad.IProduceTestCallBack";

    public IProduceTestCallBack$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IProduceTestCallBack asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IProduceTestCallBack ? (IProduceTestCallBack) local : null;
    }
}
