/*
 * Fetches the update package from the address given to setFilePath on a background thread and
 * writes it to app storage; installApk then opens the system installer on it. The caller learns
 * progress only through handler messages, so it must wait for 13 before calling installApk, which
 * does nothing until the file exists.
 */
package com.evvorix.mikamanager.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import com.evvorix.mikamanager.splash.service.SplashService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the update package and installs it, telling the handler how it goes: 10 started,
 * 11 progress (arg1 total bytes, arg2 bytes read), 12 downloaded, 13 file written, 15 failed.
 */
public class DownloadTask {

    private static final String APK_NAME = "mikamanager.apk";

    private final Context context;
    private final Handler handler;
    private String downloadUrl;
    private File apkFile;

    public DownloadTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The address of the package to download. */
    public void setFilePath(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void start() {
        handler.sendEmptyMessage(10);
        // The progress listener is set on ProgressXTRetrofit itself, not on this request, and it
        // is set before the thread starts so the download call below reports through it.
        ProgressXTRetrofit.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress goes out only when a positive total is reported. For example, 2,000,000
                // of 8,000,000 bytes sends message 11 with arg1 8000000 and arg2 2000000.
                if (contentLength > 0) {
                    handler.obtainMessage(11, (int) contentLength, (int) bytesRead).sendToTarget();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<ResponseBody> response = ProgressXTRetrofit.getTargetService(SplashService.class)
                            .downloadApk(downloadUrl).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        handler.sendEmptyMessage(15);
                        return;
                    }
                    // The whole body is held in memory, so 12 is sent only after all of it has
                    // arrived.
                    byte[] apk = response.body().bytes();
                    handler.sendEmptyMessage(12);
                    File dir = context.getExternalFilesDir(null);
                    // getExternalFilesDir returns null when that storage is not available, and
                    // internal files are used then. The file name never changes, so each download
                    // replaces the previous one.
                    apkFile = new File(dir != null ? dir : context.getFilesDir(), APK_NAME);
                    FileOutputStream out = new FileOutputStream(apkFile);
                    try {
                        out.write(apk);
                    } finally {
                        out.close();
                    }
                    handler.sendEmptyMessage(13);
                } catch (IOException e) {
                    // Network and file errors both end in 15, and 13 is not sent after it.
                    handler.sendEmptyMessage(15);
                }
            }
        }).start();
    }

    /** Opens the system installer on the downloaded package. */
    public void installApk() {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
                : Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
