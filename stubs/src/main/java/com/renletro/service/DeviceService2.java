package com.renletro.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the WangPOS device service's DeviceService2 (AIDL); not on this device. */
public interface DeviceService2 extends IInterface {
    IBinder getService(String name) throws RemoteException;

    String getVersion() throws RemoteException;
}
