package com.dralero.frame.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the AIDL interface of the dralero terminal's status-bar / watermark service
 * ("com.dralero.frame.networkcontroller"), with the calls NetWorkViewController makes.
 */
public interface INetWorkController extends IInterface {
    boolean canWifiMobileCoexsit() throws RemoteException;

    String getDateFormat() throws RemoteException;

    int getLocationX() throws RemoteException;

    int getLocationY() throws RemoteException;

    String getTimeFormat() throws RemoteException;

    int getViewColor() throws RemoteException;

    String getWaterMarDescriptionContent() throws RemoteException;

    float getWaterMarkAlpha() throws RemoteException;

    int getWaterMarkColor() throws RemoteException;

    String getWaterMarkLogoContent() throws RemoteException;

    boolean isClockViewEnbale() throws RemoteException;

    boolean isDateEnabel() throws RemoteException;

    boolean isEthViewEnable() throws RemoteException;

    boolean isNetworkViewEnable() throws RemoteException;

    boolean isSignalViewEnable() throws RemoteException;

    boolean isWaterMarkOn() throws RemoteException;

    boolean isWifiViewEnable() throws RemoteException;

    void restore() throws RemoteException;

    void setClockViewEnable(boolean p0) throws RemoteException;

    void setDateEnable(boolean p0) throws RemoteException;

    void setDateFormat(String p0) throws RemoteException;

    void setDigitalClockColor(int p0) throws RemoteException;

    void setEthViewEnable(boolean p0) throws RemoteException;

    void setLocation(int p0, int p1) throws RemoteException;

    void setNetworkViewEnable(boolean p0) throws RemoteException;

    void setSignalViewEnable(boolean p0) throws RemoteException;

    void setTimeFormat(String p0) throws RemoteException;

    void setViewColor(int p0) throws RemoteException;

    void setWaterMarkAlpha(float p0) throws RemoteException;

    void setWaterMarkColor(int p0) throws RemoteException;

    void setWaterMarkDescriptionContent(String p0) throws RemoteException;

    void setWaterMarkLogoContent(String p0) throws RemoteException;

    void setWifiMobileCoexsit(boolean p0) throws RemoteException;

    void setWifiViewEnable(boolean p0) throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        public static INetWorkController asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.frame.aidl.INetWorkController");
            return local instanceof INetWorkController ? (INetWorkController) local : null;
        }
    }
}
