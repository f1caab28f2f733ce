/*
 * Checks that a connectivity broadcast reaches the application's Otto bus as a
 * NetworkConnectedEvent when the network is connected, and not when it is disconnected. The test
 * object subscribes itself and counts the events. broadcast sets the shadow ConnectivityManager's
 * active network, sends the system action and runs the main looper, so the receiver and the bus
 * delivery finish before the count is read.
 */
package com.evvorix.mikamanager.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.mn.tiger.app.TGApplicationProxy;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A connectivity broadcast reaches the app's bus as NetworkConnectedEvent once connected. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    /**
     * Incremented by the bus subscription below; JUnit makes a new instance per test, so it starts
     * at 0.
     */
    private int events;

    @Subscribe
    public void onNetworkConnected(NetworkConnectedEvent event) {
        events++;
    }

    private void broadcast(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network info whose detailed state and state both follow connected; the available
        // flag is true in both cases, so only the connection state differs.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run on the main looper, so it is idled before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAUsableConnectionIsPosted() {
        // The bus delivers only to registered objects; the disconnected broadcast must leave the
        // count at 0, and the connected one must bring it to 1.
        TGApplicationProxy.getBus().register(this);
        broadcast(false);
        assertEquals(0, events);
        broadcast(true);
        assertEquals(1, events);
        TGApplicationProxy.getBus().unregister(this);
    }
}
