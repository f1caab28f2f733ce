package com.dralero.dev.system;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL callback of the dralero system service's firmware upgrades. */
public interface IUpgradeCallBack extends IInterface {
    void onProgress(int percent) throws RemoteException;

    void onResult(int code) throws RemoteException;
}
