package com.renletro.psam;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the WangPOS device service's PsamService (AIDL); not on this device. */
public interface PsamService extends IInterface {
    void setPackageName(String name) throws RemoteException;
}
