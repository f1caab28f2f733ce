package com.dralero.mid.imp.socketimp;

import android.content.Context;

import com.dralero.mid.inf.LcdManager;

/** Stands in for the dralero middleware's customer-display manager; one per process. */
public class LcdManagerImp implements LcdManager {
    private static LcdManagerImp instance;

    public static synchronized LcdManager getInstance(Context context) {
        if (instance == null)
            instance = new LcdManagerImp();
        return instance;
    }
}
