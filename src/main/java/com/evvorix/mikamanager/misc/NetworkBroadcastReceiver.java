/*
 * Listens for connectivity broadcasts and posts a NetworkConnectedEvent on the application bus
 * only when NetworkUtils reports connectivity available; loss of connection posts nothing.
 */
package com.evvorix.mikamanager.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.utility.NetworkUtils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isConnectivityAvailable(context)) {
            TGApplicationProxy.getBus().post(new NetworkConnectedEvent());
        }
    }
}
