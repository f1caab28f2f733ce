package com.renletro.log;

import android.util.Log;

/** Whether the SDK writes its debug log; refresh() re-reads the log level of tag "SRReader". */
public enum LogSwitch {
    INSTANCSE;

    /**
     * Logging stays on until refresh() runs. The field is volatile so that a refresh on one thread
     * is seen on others.
     */
    public volatile boolean enabled = true;

    public void refresh() {
        enabled = Log.isLoggable("SRReader", Log.DEBUG);
    }
}
