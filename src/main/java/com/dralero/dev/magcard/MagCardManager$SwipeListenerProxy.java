/*
 * Receives one swipe result from the card service over Binder and replays it on the main thread,
 * where each callback posts a Runnable that calls the same method of the app's listener.
 */
package com.dralero.dev.magcard;

import android.os.Handler;
import android.os.Looper;

/** Binder callback of one swipe: hands the service's result to the app's listener on the main thread. */
class MagCardManager$SwipeListenerProxy extends IOnSwipedListener$Stub {
    /**
     * Binder callbacks arrive off the main thread. One FIFO handler keeps results in the order
     * they arrived.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MagCardManager$OnSwipedListener listener;

    MagCardManager$SwipeListenerProxy(MagCardManager manager, MagCardManager$OnSwipedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSwiped(final MagCardTrackData data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSwiped(data);
            }
        });
    }

    @Override
    public void onError(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code);
            }
        });
    }
}
