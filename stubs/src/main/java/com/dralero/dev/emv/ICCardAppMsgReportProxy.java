package com.dralero.dev.emv;

import android.os.Binder;

/** Stands in for the binder the dralero EMV service calls back through; it holds the app's listener. */
public class ICCardAppMsgReportProxy extends Binder {
    final ICCardAppMsgReport listener;

    public ICCardAppMsgReportProxy(ICCardAppMsgReport listener) {
        this.listener = listener;
    }
}
