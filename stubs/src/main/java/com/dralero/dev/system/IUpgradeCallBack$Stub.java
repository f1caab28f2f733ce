package com.dralero.dev.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stands in for the AIDL stub of the upgrade callback (local binders only). */
public abstract class IUpgradeCallBack$Stub extends Binder implements IUpgradeCallBack {
    static final String DESCRIPTOR = "com.dralero.dev.system.IUpgradeCallBack";

    public IUpgradeCallBack$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IUpgradeCallBack asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IUpgradeCallBack ? (IUpgradeCallBack) local : null;
    }
}
