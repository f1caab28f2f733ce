package com.dralero.dev.system;

import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's ISystemDev service. */
public interface ISystemDev extends IInterface {
    int beeper(byte time) throws RemoteException;

    BinderRet readStorage(int offset, int len) throws RemoteException;

    BinderRet getSystemVersion() throws RemoteException;

    BinderRet comTest(byte[] request) throws RemoteException;

    int downloadLogo(byte id, byte[] logo) throws RemoteException;

    int setRFLed(byte[] request) throws RemoteException;

    int writeStorage(int offset, byte[] data) throws RemoteException;

    int checkDevStatus(byte type) throws RemoteException;

    int popCashBox() throws RemoteException;

    int openPolling() throws RemoteException;

    int closePolling() throws RemoteException;

    int sleep() throws RemoteException;

    void updateK21(String path, IUpgradeCallBack callback) throws RemoteException;

    void updateFontImg(String path, IUpgradeCallBack callback) throws RemoteException;
}
