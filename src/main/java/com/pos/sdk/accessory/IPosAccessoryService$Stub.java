/*
 * Server-side Binder dispatcher for the accessory service. A concrete subclass supplies the
 * IPosAccessoryService methods, and onTransact reads each transaction's arguments from the request
 * Parcel, calls the matching method and writes the results to the reply. asInterface is the client
 * entry point: it returns the local object when the binder lives in this process, and otherwise
 * wraps it in the proxy. In each case the arguments are read in the order the sender wrote them,
 * and every interface method's reply begins with writeNoException.
 */
package com.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Local-side IPC implementation stub class.
 */
public abstract class IPosAccessoryService$Stub extends Binder implements IPosAccessoryService {
    /**
     * This interface token is checked by enforceInterface in each method case, so senders must
     * write this same string first; it also keys attachInterface and queryLocalInterface.
     */
    private static final String DESCRIPTOR = "IPosAccessoryService";
    /**
     * The switch in onTransact uses these values as literals rather than by name, so a renumbered
     * constant must also be changed in its case label.
     */
    private static final int TRANSACTION_getApVersion = 4;
    private static final int TRANSACTION_getAttackedLogs = 12;
    private static final int TRANSACTION_getDateTime = 2;
    private static final int TRANSACTION_getRFRegister = 11;
    private static final int TRANSACTION_getRFRegisterValue = 17;
    private static final int TRANSACTION_getSdkVersion = 5;
    private static final int TRANSACTION_getSpVersion = 3;
    private static final int TRANSACTION_getVersion = 6;
    private static final int TRANSACTION_registerListener = 15;
    private static final int TRANSACTION_setBeep = 9;
    private static final int TRANSACTION_setDateTime = 1;
    private static final int TRANSACTION_setLed = 7;
    private static final int TRANSACTION_setLedFlash = 8;
    private static final int TRANSACTION_setRFRegister = 10;
    private static final int TRANSACTION_switchI2CInteractive = 13;
    private static final int TRANSACTION_transmitRawCmd = 14;
    private static final int TRANSACTION_unregisterListener = 16;

    public IPosAccessoryService$Stub() {
        // Registering under DESCRIPTOR lets queryLocalInterface in the same process return this
        // object directly rather than a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IPosAccessoryService asInterface(IBinder obj) {
        if(obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local interface that is not an IPosAccessoryService falls through to the proxy,
            // just like a remote binder.
            return iin != null && iin instanceof IPosAccessoryService?(IPosAccessoryService)iin:new IPosAccessoryService$Stub$Proxy(obj);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PosByteArray _arg1_0;
        boolean _result1;
        // Each handled case returns true; codes without a case reach the last branch.
        switch(code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                // createByteArray yields null when the sender wrote a null array, so setDateTime
                // can receive null.
                byte[] _arg0 = data.createByteArray();
                this.setDateTime(_arg0);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                byte[] _result0 = this.getDateTime();
                reply.writeNoException();
                reply.writeByteArray(_result0);
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                String _result2 = this.getSpVersion();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                String _result3 = this.getApVersion();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                String _result4 = this.getSdkVersion();
                reply.writeNoException();
                reply.writeString(_result4);
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                int _result5_2 = data.readInt();
                String _result5_1 = this.getVersion(_result5_2);
                reply.writeNoException();
                reply.writeString(_result5_1);
                return true;
            case 7:
                data.enforceInterface(DESCRIPTOR);
                int _result6_2 = data.readInt();
                // Booleans travel as ints and only exactly 1 means true, so 0, 2 or -1 all arrive
                // as false.
                _result1 = data.readInt() == 1;
                this.setLed(_result6_2, _result1);
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface(DESCRIPTOR);
                // The ints are read in the order they were sent, so the first one written becomes
                // setLedFlash's first parameter; swapping two reads would silently swap the
                // arguments.
                int _result7_3 = data.readInt();
                int _result7_2 = data.readInt();
                int _result7_1 = data.readInt();
                this.setLedFlash(_result7_3, _result7_2, _result7_1);
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface(DESCRIPTOR);
                // The boolean comes before the two ints here, matching setBeep's parameter order.
                _result1 = data.readInt() == 1;
                int _result8_2 = data.readInt();
                int _result8_1 = data.readInt();
                this.setBeep(_result1, _result8_2, _result8_1);
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface(DESCRIPTOR);
                int _result9_3 = data.readInt();
                int _result9_2 = data.readInt();
                int _result9_1 = data.readInt();
                this.setRFRegister(_result9_3, _result9_2, _result9_1);
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface(DESCRIPTOR);
                byte[] _result10_1 = data.createByteArray();
                // This is an out-parameter: a fresh PosByteArray is created for the implementation
                // to fill, and it is sent back after the int status.
                PosByteArray _arg1_1 = new PosByteArray();
                int fResult1 = this.getRFRegister(_result10_1, _arg1_1);
                reply.writeNoException();
                reply.writeInt(fResult1);
                // A presence marker of 1 comes before the parcelled object, telling the reader to
                // unparcel it, while 0 signals no object. The flag 1 passed to writeToParcel is
                // Parcelable's return-value write flag.
                if(_arg1_1 != null) {
                    reply.writeInt(1);
                    _arg1_1.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case 12:
                data.enforceInterface(DESCRIPTOR);
                byte[] _result11_1 = data.createByteArray();
                // Cases 12 to 14 share _arg1_0 as their out-buffer, but each assigns a new
                // instance first, so nothing carries over from an earlier transaction.
                _arg1_0 = new PosByteArray();
                int CResult2 = this.getAttackedLogs(_result11_1, _arg1_0);
                reply.writeNoException();
                reply.writeInt(CResult2);
                if(_arg1_0 != null) {
                    reply.writeInt(1);
                    _arg1_0.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case 13:
                data.enforceInterface(DESCRIPTOR);
                byte[] _result12_1 = data.createByteArray();
                _arg1_0 = new PosByteArray();
                int CResult1 = this.switchI2CInteractive(_result12_1, _arg1_0);
                reply.writeNoException();
                reply.writeInt(CResult1);
                if(_arg1_0 != null) {
                    reply.writeInt(1);
                    _arg1_0.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case 14:
                data.enforceInterface(DESCRIPTOR);
                // The flag int is read before the byte array, so the sender must write it first.
                _result1 = data.readInt() == 1;
                byte[] _result13_1 = data.createByteArray();
                _arg1_0 = new PosByteArray();
                int CResult = this.transmitRawCmd(_result1, _result13_1, _arg1_0);
                reply.writeNoException();
                reply.writeInt(CResult);
                if(_arg1_0 != null) {
                    reply.writeInt(1);
                    _arg1_0.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            case 15:
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a binder and goes through the listener stub's
                // asInterface before registerListener receives it.
                this.registerListener(IPosAccessoryListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface(DESCRIPTOR);
                this.unregisterListener(IPosAccessoryListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface(DESCRIPTOR);
                int _result14_3 = data.readInt();
                int _result14_2 = data.readInt();
                // Two ints go in and one int comes back, written straight after writeNoException
                // with no presence marker, unlike the PosByteArray replies.
                int _result14_1 = this.getRFRegisterValue(_result14_3, _result14_2);
                reply.writeNoException();
                reply.writeInt(_result14_1);
                return true;
            case 1598968902:
                // This is Binder's interface-descriptor query: it skips enforceInterface and
                // replies with only the descriptor, with no exception header.
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Binder.onTransact handles the framework's own codes and returns false for
                // anything else.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
