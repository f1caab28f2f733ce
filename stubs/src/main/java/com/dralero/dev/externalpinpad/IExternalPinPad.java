package com.dralero.dev.externalpinpad;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL interface of the dralero terminal's external PIN-pad service, with the calls its manager makes. */
public interface IExternalPinPad extends IInterface {
    void cancelGetPin() throws RemoteException;

    void clearWKey(byte p0, byte p1, byte[] p2) throws RemoteException;

    void close() throws RemoteException;

    byte dirSecurityAuthenticate(byte p0, byte[] p1, byte[] p2) throws RemoteException;

    void disperseWkey(byte p0, byte p1, byte p2, byte[] p3, byte[] p4, byte[] p5) throws RemoteException;

    void display(boolean p0, boolean p1, boolean p2, boolean p3, byte[] p4, byte[] p5) throws RemoteException;

    void downKEY(byte[] p0) throws RemoteException;

    void downTMK(byte[] p0, byte[] p1, byte p2) throws RemoteException;

    void downloadMkey1(byte p0, byte p1, byte p2, byte[] p3, byte[] p4, byte[] p5) throws RemoteException;

    void downloadMkey2(byte p0, byte p1, byte[] p2) throws RemoteException;

    byte[] encryptData(byte p0, byte p1, byte[] p2, byte[] p3) throws RemoteException;

    byte[] encryptDataWithDisperse(byte p0, byte p1, byte[] p2, byte[] p3) throws RemoteException;

    byte[] factoryLogo() throws RemoteException;

    byte[] getMac(byte p0, byte p1, byte p2, byte[] p3, byte[] p4) throws RemoteException;

    byte[] getPinBlockOne(byte p0, byte p1, int p2, int p3, byte[] p4, int p5, byte[] p6, byte[] p7, int p8) throws RemoteException;

    byte[] getPinBlockTwo(byte p0, byte p1, int p2, int p3, byte[] p4, int p5, byte[] p6, byte[] p7, int p8) throws RemoteException;

    byte[] getPinModeOne(byte p0, int p1, int p2, byte[] p3, byte[] p4, int p5) throws RemoteException;

    byte[] getPinModeOneWithDisperse(byte p0, byte p1, int p2, int p3, byte[] p4, byte[] p5, byte[] p6, int p7) throws RemoteException;

    byte[] getPinModeTwo(byte p0, int p1, int p2, byte[] p3, byte[] p4, int p5) throws RemoteException;

    byte[] getPinModeTwoWithDisperse(byte p0, byte p1, int p2, int p3, byte[] p4, byte[] p5, byte[] p6, int p7) throws RemoteException;

    void getPinWithMethodOne(PinInfo p0, IPinPadInputPinCallback p1) throws RemoteException;

    void getPinWithMethodTwo(PinInfo p0, IPinPadInputPinCallback p1) throws RemoteException;

    byte[] getRandom() throws RemoteException;

    byte[] getTime() throws RemoteException;

    byte[] getVersion() throws RemoteException;

    void open() throws RemoteException;

    byte[] publishPINPad(byte[] p0, byte[] p1, byte p2, byte[] p3, byte[] p4) throws RemoteException;

    byte[] readLog(byte p0, byte p1, byte p2, byte p3, byte[] p4) throws RemoteException;

    void reset() throws RemoteException;

    byte[] restorePINPad(byte[] p0, byte[] p1) throws RemoteException;

    void selectDirectory(byte p0) throws RemoteException;

    byte[] selectPIK(byte p0, byte p1, byte[] p2, byte[] p3) throws RemoteException;

    byte[] setBps(byte p0, byte p1, byte[] p2) throws RemoteException;

    void setPSW(byte p0, byte[] p1) throws RemoteException;

    byte[] setTime(byte p0, byte p1, byte p2, byte p3, byte p4, byte p5, byte p6, byte p7, byte[] p8) throws RemoteException;

    void setUID(byte[] p0) throws RemoteException;

    byte[] termMkeyParallelDownload(byte p0, byte[] p1, byte[] p2) throws RemoteException;

    void tranEncryptData(byte p0, byte p1, byte[] p2) throws RemoteException;

    byte[] updateMKey1(byte p0, byte p1, byte[] p2, byte[] p3, byte[] p4) throws RemoteException;

    byte[] updateMKey2(byte p0, byte p1, byte[] p2, byte[] p3, byte p4, byte[] p5, byte[] p6, byte p7, byte[] p8, byte[] p9, byte[] p10) throws RemoteException;

    void updateWKey(byte p0, byte p1, byte p2, byte[] p3, byte[] p4, byte[] p5) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        public static IExternalPinPad asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.externalpinpad.IExternalPinPad");
            // Any binder without a local IExternalPinPad, such as one from another process, gives
            // null in this stub, while AIDL-generated code would hand back a Stub.Proxy around it.
            return local instanceof IExternalPinPad ? (IExternalPinPad) local : null;
        }
    }
}
