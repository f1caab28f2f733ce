package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL interface of the dralero terminal's EMV kernel-request service, with the calls its manager makes. */
public interface IICCardLoadToKernelRequstCmd extends IInterface {
    int accTypeSelectByUser(byte[] p0) throws RemoteException;

    int amountByUser(byte[] p0) throws RemoteException;

    int appConfigData(byte[] p0) throws RemoteException;

    int panInfoConfirm(byte p0) throws RemoteException;

    int pinByUser(byte[] p0) throws RemoteException;

    int resultOfAIDSelect(byte[] p0) throws RemoteException;

    int resultOfElectricCashTip(byte[] p0) throws RemoteException;

    int resultOfIssuerVoiceReference(byte[] p0) throws RemoteException;

    int resultOfMessageExcute(byte p0) throws RemoteException;

    int resultOfUserAuthentication(byte[] p0) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        /**
         * Remote binders give null; AIDL stubs return a Proxy.
         */
        public static IICCardLoadToKernelRequstCmd asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.emv.IICCardLoadToKernelRequstCmd");
            return local instanceof IICCardLoadToKernelRequstCmd ? (IICCardLoadToKernelRequstCmd) local : null;
        }
    }
}
