package com.dralero.dev.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ServiceManager;

/**
 * Stands in for the dralero device SDK's manager base: finds the terminal service the subclass's
 * {@link DeviceName} names (system binder bName, else a bound service with action sName) and
 * hands its binder to onServiceStart. On a device without it, no binder arrives.
 */
public abstract class AbstractDeviceManager {
    protected final Context mContext;

    protected AbstractDeviceManager(Context context) throws Exception {
        this.mContext = context;
        DeviceName name = getClass().getAnnotation(DeviceName.class);
        if (name == null)
            throw new IllegalStateException(getClass().getName() + " has no @DeviceName");
        IBinder binder = ServiceManager.getService(name.bName());
        if (binder != null) {
            onServiceStart(binder);
            return;
        }
        context.bindService(new Intent(name.sName()).setPackage(context.getPackageName()), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName component, IBinder service) {
                onServiceStart(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName component) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    protected abstract void onServiceStart(IBinder binder);
}
