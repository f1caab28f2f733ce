/*
 * Server side of the ISystemDev Binder interface: onTransact unpacks each incoming call's
 * arguments from the data Parcel, calls the matching abstract method that a concrete service
 * implements, and writes a no-exception header plus any result to the reply Parcel. asInterface is
 * the client entry point, returning the local object when the binder lives in the same process and
 * a Proxy wrapper otherwise. The caller and this class must agree on transaction codes, the
 * descriptor string, and the order in which arguments and results are written.
 */
package com.dralero.dev.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dralero.dev.base.BinderRet;

public abstract class ISystemDev$Stub extends Binder implements ISystemDev
{
    /**
     * Interface token: the constructor registers this string with attachInterface, and each case
     * checks it with enforceInterface before reading arguments, so a caller that did not write the
     * same token is rejected.
     */
    private static final String DESCRIPTOR = "com.dralero.dev.system.ISystemDev";
    /**
     * Transaction codes, one per method; the onTransact switch uses the same numbers as literals,
     * so changing a value here means changing its case too.
     */
    static final int TRANSACTION_beeper = 1;
    static final int TRANSACTION_checkDevStatus = 5;
    static final int TRANSACTION_closePolling = 10;
    static final int TRANSACTION_comTest = 7;
    static final int TRANSACTION_downloadLogo = 8;
    static final int TRANSACTION_getSystemVersion = 3;
    static final int TRANSACTION_openPolling = 9;
    static final int TRANSACTION_popCashBox = 14;
    static final int TRANSACTION_readStorage = 2;
    static final int TRANSACTION_setRFLed = 13;
    static final int TRANSACTION_sleep = 6;
    static final int TRANSACTION_updateFontImg = 12;
    static final int TRANSACTION_updateK21 = 11;
    static final int TRANSACTION_writeStorage = 4;

    public ISystemDev$Stub()
    {
        // Registering the descriptor lets queryLocalInterface in asInterface find this object when
        // the caller is in the same process.
        attachInterface(this, "com.dralero.dev.system.ISystemDev");
    }

    public static ISystemDev asInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        IInterface localInterface = binder.queryLocalInterface("com.dralero.dev.system.ISystemDev");
        // A local match is used directly so same-process calls skip marshalling; otherwise a Proxy
        // sends calls through transact.
        if ((localInterface != null) && (localInterface instanceof ISystemDev))
            return (ISystemDev) localInterface;
        return new ISystemDev$Stub$Proxy(binder);
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        boolean handled = true;
        switch (code) {
            default:
                // Codes not listed below go to Binder.onTransact, and its return value becomes the
                // result of this method.
                handled = super.onTransact(code, data, reply, flags);
                break;
            // This is the value of IBinder.INTERFACE_TRANSACTION; the reply is just the
            // descriptor, with no enforceInterface check.
            case 1598968902:
                reply.writeString("com.dralero.dev.system.ISystemDev");
                break;
            case 1:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int beeperResult = beeper(data.readByte());
                reply.writeNoException();
                reply.writeInt(beeperResult);
                break;
            case 2:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                // Java evaluates arguments left to right, so the first int read is the offset and
                // the second the length; a writer must put them in that order.
                BinderRet storageRet = readStorage(data.readInt(), data.readInt());
                reply.writeNoException();
                // Nullable result encoding: an int flag of 1 followed by the parcelled BinderRet,
                // or a lone 0 for null, so a reader must check the flag before reading the object.
                if (storageRet != null)
                {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking that the object
                    // is being written as a return value.
                    storageRet.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;
            case 3:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                BinderRet versionRet = getSystemVersion();
                reply.writeNoException();
                if (versionRet != null)
                {
                    reply.writeInt(1);
                    versionRet.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                break;
            case 4:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int writeResult = writeStorage(data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(writeResult);
                break;
            case 5:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int statusResult = checkDevStatus(data.readByte());
                reply.writeNoException();
                reply.writeInt(statusResult);
                break;
            case 6:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int sleepResult = sleep();
                reply.writeNoException();
                reply.writeInt(sleepResult);
                break;
            case 7:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                BinderRet comTestRet = comTest(data.createByteArray());
                reply.writeNoException();
                if (comTestRet != null)
                {
                    reply.writeInt(1);
                    comTestRet.writeToParcel(reply, 1);
                }
                else
                {
                    reply.writeInt(0);
                }
                break;
            case 8:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int logoResult = downloadLogo(data.readByte(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(logoResult);
                break;
            case 9:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int openPollingResult = openPolling();
                reply.writeNoException();
                reply.writeInt(openPollingResult);
                break;
            case 10:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int closePollingResult = closePolling();
                reply.writeNoException();
                reply.writeInt(closePollingResult);
                break;
            case 11:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                // The callback binder is turned back into an IUpgradeCallBack; the reply carries
                // no result value, so progress and outcome reach the caller only through that
                // callback.
                updateK21(data.readString(), IUpgradeCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 12:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                updateFontImg(data.readString(), IUpgradeCallBack$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 13:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int ledResult = setRFLed(data.createByteArray());
                reply.writeNoException();
                reply.writeInt(ledResult);
                break;
            case 14:
                data.enforceInterface("com.dralero.dev.system.ISystemDev");
                int cashBoxResult = popCashBox();
                reply.writeNoException();
                reply.writeInt(cashBoxResult);
                break;
        }
        return handled;
    }
}
