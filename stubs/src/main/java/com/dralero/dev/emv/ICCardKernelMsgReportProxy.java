package com.dralero.dev.emv;

import android.os.Binder;

/** Stands in for the binder the dralero EMV service calls back through; it holds the app's listener. */
public class ICCardKernelMsgReportProxy extends Binder {
    final ICCardKernelMsgReport listener;

    public ICCardKernelMsgReportProxy(ICCardKernelMsgReport listener) {
        this.listener = listener;
    }
}
