package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the AIDL interface of the dralero terminal's EMV service ("dralero_device_emv"), with the calls its manager makes. */
public interface IEmvServer extends IInterface {
    IBinder getICCardFinancialAppCmd() throws RemoteException;

    IBinder getICCardFinancialKernelCmd() throws RemoteException;

    IBinder getICCardLoadToKernelRequstCmd() throws RemoteException;

    /** Binder-to-interface conversion; only a local implementation is taken. */
    class Stub {
        /**
         * Remote binders give null; AIDL returns a Proxy.
         */
        public static IEmvServer asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface("com.dralero.dev.emv.IEmvServer");
            return local instanceof IEmvServer ? (IEmvServer) local : null;
        }
    }
}
