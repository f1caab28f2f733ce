package com.symevan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symevan.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the new APK with progress shown in the dialog, then hands it to the installer. */
public class DownloadApkThread extends Thread {
    private final ProgressDialog dialog;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadApkThread(ProgressDialog dialog, Context context) {
        super("apk-download");
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        File file = new File(context.getExternalCacheDir(), VersionUtils.getApkFile());
        boolean ok = false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(VersionUtils.getApkUrl()).openConnection();
            final int total = c.getContentLength();
            InputStream in = c.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            long done = 0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(percent);
                    }
                });
            }
            out.close();
            in.close();
            c.disconnect();
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean install = ok;
        final File apk = file;
        main.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (install)
                    VersionUtils.installApk(context, apk);
            }
        });
    }
}
