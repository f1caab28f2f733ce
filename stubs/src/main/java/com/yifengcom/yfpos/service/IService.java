package com.yifengcom.yfpos.service;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stands in for the AIDL interface of the Yifeng terminal's card service (package
 * com.yifengcom.yfpos), which is not installed here: a bound service is only taken when its
 * binder implements this interface.
 */
public interface IService {
    byte[] rfidOpenEx(int timeoutSec) throws RemoteException;

    byte[] rfidApduEx(byte[] apdu, int mode) throws RemoteException;

    void rfidCloseEx() throws RemoteException;

    class Stub {
        /**
         * Unlike an AIDL-generated asInterface, a remote binder gives null here, not a proxy.
         */
        public static IService asInterface(IBinder binder) {
            return binder instanceof IService ? (IService) binder : null;
        }
    }
}
