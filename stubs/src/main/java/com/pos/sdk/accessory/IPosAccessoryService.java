package com.pos.sdk.accessory;

import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/** Stands in for the AIDL interface of the JieBao terminal's accessory service (LED, beep, RF, RTC). */
public interface IPosAccessoryService extends IInterface {
    void setDateTime(byte[] dateTime) throws RemoteException;

    byte[] getDateTime() throws RemoteException;

    String getSpVersion() throws RemoteException;

    String getApVersion() throws RemoteException;

    String getSdkVersion() throws RemoteException;

    String getVersion(int module) throws RemoteException;

    void setLed(int led, boolean on) throws RemoteException;

    void setLedFlash(int led, int onMs, int offMs) throws RemoteException;

    void setBeep(boolean on, int freq, int ms) throws RemoteException;

    void setRFRegister(int reg, int value, int mask) throws RemoteException;

    int getRFRegister(byte[] regs, PosByteArray out) throws RemoteException;

    int getAttackedLogs(byte[] req, PosByteArray out) throws RemoteException;

    int switchI2CInteractive(byte[] req, PosByteArray out) throws RemoteException;

    int transmitRawCmd(boolean sp, byte[] cmd, PosByteArray out) throws RemoteException;

    void registerListener(IPosAccessoryListener listener) throws RemoteException;

    void unregisterListener(IPosAccessoryListener listener) throws RemoteException;

    int getRFRegisterValue(int reg, int mask) throws RemoteException;
}
