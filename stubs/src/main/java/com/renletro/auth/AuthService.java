package com.renletro.auth;

import android.os.IBinder;

/**
 * Stands in for the AIDL interface of the on-device auth-code app
 * ("com.esaleb.sunrise.startserviceapp_1"), which is not installed here: a bound service is
 * only taken when its binder implements this interface.
 */
public interface AuthService {
    class Stub {
        public static AuthService asInterface(IBinder binder) {
            return binder instanceof AuthService ? (AuthService) binder : null;
        }
    }
}
