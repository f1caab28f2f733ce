package com.dralero.dev.system;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/**
 * Stands in for the client side of the dralero ISystemDev service. That terminal service is not on this
 * device, so a remote binder never reaches this proxy; each call reports the service as absent.
 */
public class ISystemDev$Stub$Proxy implements ISystemDev {
    private final IBinder remote;

    public ISystemDev$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int beeper(byte time) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public BinderRet readStorage(int offset, int len) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public BinderRet getSystemVersion() throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public BinderRet comTest(byte[] request) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int downloadLogo(byte id, byte[] logo) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int setRFLed(byte[] request) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int writeStorage(int offset, byte[] data) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int checkDevStatus(byte type) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int popCashBox() throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int openPolling() throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int closePolling() throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public int sleep() throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public void updateK21(String path, IUpgradeCallBack callback) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }

    @Override
    public void updateFontImg(String path, IUpgradeCallBack callback) throws RemoteException {
        throw new RemoteException("ISystemDev service not present");
    }
}
