package com.renletro.posapi;

import android.os.RemoteException;

/** Stands in for the Shida (ITEPS1000) terminal service's IC-card reader interface (AIDL). */
public interface IccReader {
    boolean powerOn() throws RemoteException;

    void powerOff() throws RemoteException;

    byte[] transmit(byte[] apdu) throws RemoteException;
}
