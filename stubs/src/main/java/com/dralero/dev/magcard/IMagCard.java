package com.dralero.dev.magcard;

import android.os.IInterface;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's IMagCard service. */
public interface IMagCard extends IInterface {
    void swipe(MagCardCmd cmd, IOnSwipedListener listener) throws RemoteException;

    BinderRet swipeSync(MagCardCmd cmd) throws RemoteException;

    boolean cancel() throws RemoteException;

    int getSwipeCardSpeed() throws RemoteException;

    boolean setPromptTone(boolean enabled) throws RemoteException;
}
