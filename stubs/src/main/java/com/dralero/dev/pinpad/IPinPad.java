package com.dralero.dev.pinpad;

import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's IPinPad service. */
public interface IPinPad extends IInterface {
    BinderRet sendCmd(byte[] cmd) throws RemoteException;

    int firmwareSignAuth(PINSignCmd cmd) throws RemoteException;

    long getRTCTime() throws RemoteException;

    int setRTCTime(long time) throws RemoteException;

    BinderRet getRandom() throws RemoteException;

    BinderRet encrypt(byte[] data) throws RemoteException;

    BinderRet encryptAndDecryptAndStorage(EDSCmd cmd) throws RemoteException;

    BinderRet encryptAndDecryptRSA(EDRSACmd cmd) throws RemoteException;

    BinderRet getAuthCode(byte[] data) throws RemoteException;

    BinderRet getMac(GetMacCmd cmd) throws RemoteException;

    BinderRet encryptData(byte[] data) throws RemoteException;

    int loadMainkey(int index, byte[] key, byte[] check) throws RemoteException;

    int loadWorkKey(int type, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] check) throws RemoteException;

    void getPin(GetPinCmd cmd, IGetPinListener listener) throws RemoteException;

    void confirmGetPin() throws RemoteException;

    void cancelGetPin() throws RemoteException;

    BinderRet getPinVersion() throws RemoteException;

    void produceTest(byte item, IProduceTestCallBack callBack) throws RemoteException;

    int loadEncryptedMainkey(int index, byte[] key, byte[] check) throws RemoteException;

    int tekDownload(byte index, byte mode, byte[] key, byte[] check) throws RemoteException;

    int loadKekEncryptedMainKey(byte kekIndex, byte mainKeyIndex, byte mode, byte[] key, byte[] check) throws RemoteException;

    int setSoftPinPadHeight(int height) throws RemoteException;

    int loadSm4Mainkey(int type, int index, byte[] key, byte[] check) throws RemoteException;

    int loadSm4WorkKey(int type, int mainKeyIndex, int workKeyIndex, byte[] key, byte[] check) throws RemoteException;
}
