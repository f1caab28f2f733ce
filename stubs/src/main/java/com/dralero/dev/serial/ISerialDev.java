package com.dralero.dev.serial;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL interface of the dralero terminal's serial-port service. */
public interface ISerialDev extends IInterface {
    int open(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl, IBinder receiver) throws RemoteException;

    int send(byte[] data) throws RemoteException;

    int close() throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        public static ISerialDev asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.serial.ISerialDev");
            return local instanceof ISerialDev ? (ISerialDev) local : null;
        }
    }
}
