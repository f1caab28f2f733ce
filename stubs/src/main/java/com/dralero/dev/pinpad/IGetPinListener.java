package com.dralero.dev.pinpad;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for an AIDL callback of the dralero PIN-pad service. */
public interface IGetPinListener extends IInterface {
    void onSuccess(byte[] pinBlock) throws RemoteException;
}
