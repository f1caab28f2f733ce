/*
 * Keeps one shared list of listeners and calls each of them, in the order they were added, with an
 * event code and arguments.
 */
package com.renletro.pboc;

import java.util.ArrayList;
import java.util.List;

/** Hands transaction events (code, payload) to the registered listeners. */
public class EventDispatcher {
    public interface Listener {
        void onEvent(int code, Object... args);
    }

    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener l) {
        listeners.add(l);
    }

    public void dispatch(int code, Object payload) {
        // The single payload is passed as a one-element argument array, even when it is null.
        dispatchWithArgs(code, payload);
    }

    public void dispatchWithArgs(int code, Object... args) {
        List<Listener> copy;
        synchronized (this) {
            // Listeners are copied under the lock, so they run outside it and can be added during
            // a dispatch.
            copy = new ArrayList<Listener>(listeners);
        }
        for (Listener l : copy)
            l.onEvent(code, args);
    }
}
