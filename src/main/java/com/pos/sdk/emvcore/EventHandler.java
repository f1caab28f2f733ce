/*
 * Delivers service events to the registered listeners on the looper thread the handler was built
 * with. Message codes 1, 2 and 3 become onInfo, onError and onCardDetected calls on every
 * EventListener in the manager's list, with the message's arg1 and arg2 as arguments, while the
 * list's lock is held.
 */
package com.pos.sdk.emvcore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pos.sdk.PosLog;

import java.util.ArrayList;

class EventHandler extends Handler {
    /**
     * Source of the listener list; its mListeners monitor is locked for each dispatch, so another
     * thread cannot change the list while the loop runs.
     */
    final PosEmvCoreManager manager;

    /**
     * Passed to each listener as the event source; PosEmvCoreManager's constructor supplies the
     * same object for both this and manager.
     */
    private PosEmvCoreManager mEmvCoreManager;

    public EventHandler(PosEmvCoreManager manager, PosEmvCoreManager corem, Looper looper) {
        super(looper);
        this.manager = manager;
        mEmvCoreManager = corem;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than 1, 2 and 3 match no case and are dropped without logging.
        switch (msg.what) {
        case 1:
            synchronized (manager.mListeners) {

                for (EventListener l : (ArrayList<EventListener>) manager.mListeners) {
                    // Each listener call has its own try, so an exception from one listener is
                    // logged and the rest still receive the event.
                    try {
                        if (PosEmvCoreManager.DEBUG)
                            PosLog.d("PosEmvCoreManager", "onInfo listener= " + l);
                        l.onInfo(mEmvCoreManager, msg.arg1, msg.arg2);
                    } catch (Exception e) {
                        PosLog.e("PosEmvCoreManager", "Listener for onInfo failed", e);
                    }
                }
            }
            break;

        case 2:
            synchronized (manager.mListeners) {

                for (EventListener l : (ArrayList<EventListener>) manager.mListeners) {
                    try {
                        if (PosEmvCoreManager.DEBUG)
                            PosLog.d("PosEmvCoreManager", "onError listener= " + l);
                        l.onError(mEmvCoreManager, msg.arg1, msg.arg2);
                    } catch (Exception e) {
                        PosLog.e("PosEmvCoreManager", "Listener for onError failed", e);
                    }
                }
            }
            break;

        case 3:
            synchronized (manager.mListeners) {

                for (EventListener l : (ArrayList<EventListener>) manager.mListeners) {
                    try {
                        if (PosEmvCoreManager.DEBUG)
                            PosLog.d("PosEmvCoreManager", "onCardDetected listener= " + l);
                        // A detection forwards only arg1; arg2 is not used.
                        l.onCardDetected(mEmvCoreManager, msg.arg1);
                    } catch (Exception e) {
                        PosLog.e("PosEmvCoreManager", "Listener for onCardDetected failed", e);
                    }
                }
            }
            break;
        }
    }
}
