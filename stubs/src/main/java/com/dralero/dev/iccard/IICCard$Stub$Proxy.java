package com.dralero.dev.iccard;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/**
 * Stands in for the client side of the dralero IICCard service. That terminal service is not on this
 * device, so a remote binder never reaches this proxy; each call reports the service as absent.
 */
public class IICCard$Stub$Proxy implements IICCard {
    private final IBinder remote;

    public IICCard$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int state() throws RemoteException {
        throw new RemoteException("IICCard service not present");
    }

    @Override
    public BinderRet reset() throws RemoteException {
        throw new RemoteException("IICCard service not present");
    }

    @Override
    public BinderRet sendApdu(byte[] apdu) throws RemoteException {
        throw new RemoteException("IICCard service not present");
    }

    @Override
    public int setInfo(byte[] info) throws RemoteException {
        throw new RemoteException("IICCard service not present");
    }

    @Override
    public int halt() throws RemoteException {
        throw new RemoteException("IICCard service not present");
    }
}
