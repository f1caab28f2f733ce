package com.dralero.dev.idcard;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL interface of the dralero terminal's ID-card module service. */
public interface IIDCard extends IInterface {
    void open() throws RemoteException;

    void close() throws RemoteException;

    void searchIDCard(int timeout, IDCardManager$ListenerProxy listener) throws RemoteException;
}
