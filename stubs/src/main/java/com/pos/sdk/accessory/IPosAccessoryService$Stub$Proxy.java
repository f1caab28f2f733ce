package com.pos.sdk.accessory;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.pos.sdk.utils.PosByteArray;

/**
 * Stands in for the client side of the accessory service's AIDL: each call is a transaction with
 * the code and argument order IPosAccessoryService$Stub reads.
 */
public class IPosAccessoryService$Stub$Proxy implements IPosAccessoryService {
    private static final String DESCRIPTOR = "IPosAccessoryService";
    private final IBinder remote;

    public IPosAccessoryService$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private interface Args {
        void write(Parcel data);
    }

    private Parcel call(int code, Args args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (args != null)
                args.write(data);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static Args ints(final int... v) {
        return new Args() {
            @Override
            public void write(Parcel data) {
                for (int x : v)
                    data.writeInt(x);
            }
        };
    }

    private static Args bytes(final byte[] b) {
        return new Args() {
            @Override
            public void write(Parcel data) {
                data.writeByteArray(b);
            }
        };
    }

    /** Reads the int result, then the returned byte array into out when the flag says one follows. */
    private static int withOut(Parcel reply, PosByteArray out) {
        try {
            int result = reply.readInt();
            if (reply.readInt() != 0 && out != null)
                out.buffer = reply.createByteArray();
            return result;
        } finally {
            reply.recycle();
        }
    }

    private static String string(Parcel reply) {
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    private static int integer(Parcel reply) {
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void setDateTime(byte[] dateTime) throws RemoteException {
        call(1, bytes(dateTime)).recycle();
    }

    @Override
    public byte[] getDateTime() throws RemoteException {
        Parcel reply = call(2, null);
        try {
            return reply.createByteArray();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getSpVersion() throws RemoteException {
        return string(call(3, null));
    }

    @Override
    public String getApVersion() throws RemoteException {
        return string(call(4, null));
    }

    @Override
    public String getSdkVersion() throws RemoteException {
        return string(call(5, null));
    }

    @Override
    public String getVersion(int module) throws RemoteException {
        return string(call(6, ints(module)));
    }

    @Override
    public void setLed(int led, boolean on) throws RemoteException {
        call(7, ints(led, on ? 1 : 0)).recycle();
    }

    @Override
    public void setLedFlash(int led, int onMs, int offMs) throws RemoteException {
        call(8, ints(led, onMs, offMs)).recycle();
    }

    @Override
    public void setBeep(boolean on, int freq, int ms) throws RemoteException {
        call(9, ints(on ? 1 : 0, freq, ms)).recycle();
    }

    @Override
    public void setRFRegister(int reg, int value, int mask) throws RemoteException {
        call(10, ints(reg, value, mask)).recycle();
    }

    @Override
    public int getRFRegister(byte[] regs, PosByteArray out) throws RemoteException {
        return withOut(call(11, bytes(regs)), out);
    }

    @Override
    public int getAttackedLogs(byte[] req, PosByteArray out) throws RemoteException {
        return withOut(call(12, bytes(req)), out);
    }

    @Override
    public int switchI2CInteractive(byte[] req, PosByteArray out) throws RemoteException {
        return withOut(call(13, bytes(req)), out);
    }

    @Override
    public int transmitRawCmd(final boolean sp, final byte[] cmd, PosByteArray out) throws RemoteException {
        return withOut(call(14, new Args() {
            @Override
            public void write(Parcel data) {
                data.writeInt(sp ? 1 : 0);
                data.writeByteArray(cmd);
            }
        }), out);
    }

    @Override
    public void registerListener(final IPosAccessoryListener listener) throws RemoteException {
        call(15, new Args() {
            @Override
            public void write(Parcel data) {
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
            }
        }).recycle();
    }

    @Override
    public void unregisterListener(final IPosAccessoryListener listener) throws RemoteException {
        call(16, new Args() {
            @Override
            public void write(Parcel data) {
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
            }
        }).recycle();
    }

    @Override
    public int getRFRegisterValue(int reg, int mask) throws RemoteException {
        return integer(call(17, ints(reg, mask)));
    }
}
