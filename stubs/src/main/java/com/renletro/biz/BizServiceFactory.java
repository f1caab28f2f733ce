package com.renletro.biz;

import android.os.IBinder;

/** Stands in for the WangPOS device service's binder-to-BizService converter. */
public class BizServiceFactory {
    public static BizService asInterface(IBinder binder) {
        return binder instanceof BizService ? (BizService) binder : null;
    }
}
