/*
 * Binds the on-device auth-code app's service and hands its interface to the owning DeviceUtil
 * through the authService field, which is set on connect and reset to null on disconnect.
 */
package com.renletro.reader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renletro.auth.AuthService;

/** Connection to the on-device auth-code app; hands its service to DeviceUtil. */
class AuthServiceConnection implements ServiceConnection {
    private final DeviceUtil owner;

    AuthServiceConnection(DeviceUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.authService = AuthService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.authService = null;
    }
}
