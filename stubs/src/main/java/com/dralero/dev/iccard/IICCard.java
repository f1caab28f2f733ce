package com.dralero.dev.iccard;

import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's IICCard service. */
public interface IICCard extends IInterface {
    int state() throws RemoteException;

    BinderRet reset() throws RemoteException;

    BinderRet sendApdu(byte[] apdu) throws RemoteException;

    int setInfo(byte[] info) throws RemoteException;

    int halt() throws RemoteException;
}
