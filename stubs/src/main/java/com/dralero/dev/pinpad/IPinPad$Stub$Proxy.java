package com.dralero.dev.pinpad;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/**
 * Stands in for the client side of the dralero IPinPad service. That terminal service is not on this
 * device, so a remote binder never reaches this proxy; each call reports the service as absent.
 */
public class IPinPad$Stub$Proxy implements IPinPad {
    private final IBinder remote;

    public IPinPad$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public BinderRet sendCmd(byte[] cmd) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int firmwareSignAuth(PINSignCmd cmd) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public long getRTCTime() throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int setRTCTime(long time) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet getRandom() throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet encrypt(byte[] data) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet encryptAndDecryptAndStorage(EDSCmd cmd) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet encryptAndDecryptRSA(EDRSACmd cmd) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet getAuthCode(byte[] data) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet getMac(GetMacCmd cmd) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet encryptData(byte[] data) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadMainkey(int index, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadWorkKey(int type, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public void getPin(GetPinCmd cmd, IGetPinListener listener) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public void confirmGetPin() throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public void cancelGetPin() throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public BinderRet getPinVersion() throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public void produceTest(byte item, IProduceTestCallBack callBack) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadEncryptedMainkey(int index, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int tekDownload(byte index, byte mode, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadKekEncryptedMainKey(byte kekIndex, byte mainKeyIndex, byte mode, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int setSoftPinPadHeight(int height) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadSm4Mainkey(int type, int index, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }

    @Override
    public int loadSm4WorkKey(int type, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] check) throws RemoteException {
        throw new RemoteException("IPinPad service not present");
    }
}
