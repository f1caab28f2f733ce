package com.renletro.posservice;

import android.os.RemoteException;

import com.renletro.posapi.IccReader;

/** Stands in for the Shida terminal's POS service interface (AIDL "com.start.smartpos"). */
public interface PosService {
    IccReader getIccReader() throws RemoteException;
}
