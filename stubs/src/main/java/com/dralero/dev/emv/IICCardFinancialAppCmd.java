package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's EMV application-command service, with the calls its manager makes. */
public interface IICCardFinancialAppCmd extends IInterface {
    BinderRet aidParamRead(byte[] p0) throws RemoteException;

    BinderRet buildPrinterData(byte[] p0) throws RemoteException;

    BinderRet caPublicKeyParamRead(byte[] p0) throws RemoteException;

    BinderRet collectBatchSent() throws RemoteException;

    BinderRet onlinePackage(byte[] p0) throws RemoteException;

    BinderRet paramsSettings(byte p0, byte p1) throws RemoteException;

    BinderRet readStorageInfo() throws RemoteException;

    int abortKernel(byte p0, ICCardAppMsgReportProxy p1) throws RemoteException;

    int cancelCheck(byte p0, ICCardAppMsgReportProxy p1) throws RemoteException;

    int cancelCheckCard() throws RemoteException;

    int checkCard(byte p0, byte p1, ICCardAppMsgReportProxy p2) throws RemoteException;

    int clearBatchSent() throws RemoteException;

    int clearTransData() throws RemoteException;

    int comTest() throws RemoteException;

    int formartCoreSystem() throws RemoteException;

    int online(byte p0, byte p1, byte[] p2, ICCardAppMsgReportProxy p3) throws RemoteException;

    int paramsGetting(byte p0) throws RemoteException;

    int print(byte[] p0, ICCardAppMsgReportProxy p1) throws RemoteException;

    int saveTxnLog(byte[] p0) throws RemoteException;

    int updateAIDParams(byte p0, byte[] p1) throws RemoteException;

    int updateCAPKParams(byte p0, byte[] p1) throws RemoteException;

    int updatePublicKey(byte[] p0) throws RemoteException;

    int ymodemPramasDownload(ICCardAppMsgReportProxy p0) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        public static IICCardFinancialAppCmd asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.emv.IICCardFinancialAppCmd");
            // A remote binder, whose queryLocalInterface gives null, yields null here, whereas an
            // AIDL-generated asInterface wraps it in a Stub.Proxy that forwards each call through
            // transact.
            return local instanceof IICCardFinancialAppCmd ? (IICCardFinancialAppCmd) local : null;
        }
    }
}
