package com.dralero.dev.magcard;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/**
 * Stands in for the client side of the dralero IMagCard service. That terminal service is not on this
 * device, so a remote binder never reaches this proxy; each call reports the service as absent.
 */
public class IMagCard$Stub$Proxy implements IMagCard {
    private final IBinder remote;

    public IMagCard$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void swipe(MagCardCmd cmd, IOnSwipedListener listener) throws RemoteException {
        throw new RemoteException("IMagCard service not present");
    }

    @Override
    public BinderRet swipeSync(MagCardCmd cmd) throws RemoteException {
        throw new RemoteException("IMagCard service not present");
    }

    @Override
    public boolean cancel() throws RemoteException {
        throw new RemoteException("IMagCard service not present");
    }

    @Override
    public int getSwipeCardSpeed() throws RemoteException {
        throw new RemoteException("IMagCard service not present");
    }

    @Override
    public boolean setPromptTone(boolean enabled) throws RemoteException {
        throw new RemoteException("IMagCard service not present");
    }
}
