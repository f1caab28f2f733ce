package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;

/** Stands in for the AIDL interface of the dralero terminal's EMV kernel-command service, with the calls its manager makes. */
public interface IICCardFinancialKernelCmd extends IInterface {
    int inputOnlineRespDataInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int offlineAuthStartProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    BinderRet readCardLoadLog(byte p0, byte p1, ICCardKernelMsgReportProxy p2) throws RemoteException;

    BinderRet readCardLog(byte p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    BinderRet readCardOfflineBalance(byte p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    BinderRet readCardOfflineDoubleBalance(byte p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    BinderRet readKernelData(byte[] p0) throws RemoteException;

    int resetKernel(byte p0) throws RemoteException;

    int rfCompleteProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int rfKernelProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int rfPretreatmentProcess(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int rfStartProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int standardDebitAndCreditCompleteProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int standardDebitAndCreditKernelProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    int standardDebitAndCreditStartProcInf(byte[] p0, ICCardKernelMsgReportProxy p1) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        public static IICCardFinancialKernelCmd asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.emv.IICCardFinancialKernelCmd");
            // For a binder from another process this returns null, unlike an AIDL-generated
            // asInterface, which returns a Stub.Proxy that sends the calls over that binder.
            return local instanceof IICCardFinancialKernelCmd ? (IICCardFinancialKernelCmd) local : null;
        }
    }
}
