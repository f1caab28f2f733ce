package com.dralero.dev.magcard;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL callback interface of the dralero mag-stripe service. */
public interface IOnSwipedListener extends IInterface {
    void onSwiped(MagCardTrackData data) throws RemoteException;

    void onError(int code) throws RemoteException;
}
