package com.renletro.reader;

/** Counts finished tasks; wakes waiters on itself when the last one ends. */
class CompletionCounter {
    private final Object owner;
    private int done;
    private final int total;

    CompletionCounter(Object owner, int done, int total) {
        this.owner = owner;
        this.done = done;
        this.total = total;
    }

    synchronized void countFinished() {
        done++;
        // Wakes every thread waiting on this object, each of which must recheck isFinished.
        notifyAll();
    }

    synchronized boolean isFinished() {
        // Uses >= so extra calls still count as finished.
        return done >= total;
    }
}
