package com.renletro.printer;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the WangPOS device service's PrinterService (AIDL); not on this device. */
public interface PrinterService extends IInterface {
    void setPackageName(String name) throws RemoteException;

    void setListener(com.renletro.device.PrinterListener listener) throws RemoteException;

    void printImage(byte[] data, int mode) throws RemoteException;
}
