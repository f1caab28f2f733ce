package com.symevan;

import android.util.Log;

/**
 * Sends the crash report of CrashHandler. No report address is configured in this SDK, so the
 * report goes to the device log.
 */
class CrashReportUploader extends Thread {
    private final String report;

    CrashReportUploader(CrashHandler handler, String report) {
        super("crash-report");
        this.report = report;
    }

    @Override
    public void run() {
        Log.e("CrashReport", report);
    }
}
