package com.symevan;

import android.content.Context;
import android.os.Handler;

import com.symevan.utils.VersionUtils;

/** Checks the version server off the main thread; offers the update on the caller's thread. */
public class VersionCheckThread extends Thread {
    private final Context context;
    private final String packageName;
    private final String url;
    private final Handler handler;

    public VersionCheckThread(Context context, String packageName, String url, Handler handler) {
        super("version-check");
        this.context = context;
        this.packageName = packageName;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (VersionUtils.isUpdateAvailable(context, packageName, url)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VersionUtils.showUpdateDialog(context);
                }
            });
        }
    }
}
