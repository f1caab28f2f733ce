package com.renletro.biz;

import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the WangPOS device service's BizService (AIDL); not on this device. */
public interface BizService extends IInterface {
    void register(String packageName, com.renletro.device.BizListener listener) throws RemoteException;
}
