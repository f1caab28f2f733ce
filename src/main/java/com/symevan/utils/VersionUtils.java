/*
 * Caches the installed app's version and a remote version record in static fields, and runs the
 * update flow from check to install. loadRemoteVersion fetches a JSON document and fills the
 * remote fields, which the remote getters, isUpdateAvailable and showUpdateDialog then read.
 * checkForUpdates starts a VersionCheckThread with a Handler bound to the caller's looper. The
 * update dialog hands Update Now to UpdateNowListener, and showDownloadDialog passes a progress
 * dialog to DownloadApkThread. The remote-dependent methods only show real data after a remote
 * load has run in the same process.
 */
package com.symevan.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.symevan.CancelClickListener;
import com.symevan.DownloadApkThread;
import com.symevan.UpdateNowListener;
import com.symevan.VersionCheckThread;

import java.io.File;

import org.json.JSONObject;

public final class VersionUtils {

    /**
     * Zero means not yet looked up; a failed lookup stores -1, which is not above zero, so the
     * next call looks it up again.
     */
    private static int localVersionCode;

    private static int remoteVersionCode;

    private static String localVersionName;

    private static String remoteVersionName;

    private static String remoteDescription;

    /**
     * Unlike the other remote fields, loadRemoteVersion does not reset this, so it can keep a
     * value from an earlier successful fetch.
     */
    private static String apkFile;

    private static String apkUrl;

    public static int getLocalVersionCode(Context context) {
        return getLocalVersionCode(context, context.getPackageName());
    }

    /**
     * The cache ignores packagename: once a positive code is stored, a call for another package
     * returns the first package's code.
     */
    public static int getLocalVersionCode(Context context, String packagename) {
        if(localVersionCode > 0)
            return localVersionCode;

        PackageManager pm = context.getPackageManager();
        try {
            localVersionCode = pm.getPackageInfo(packagename, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionCode = -1;
        }
        return localVersionCode;
    }

    public static String getLocalVersionName(Context context) {
        return getLocalVersionName(context, context.getPackageName());
    }

    public static String getLocalVersionName(Context context, String packagename) {
        if(localVersionName != null && !"".equals(localVersionName))
            return localVersionName;

        PackageManager pm = context.getPackageManager();
        try {
            localVersionName = pm.getPackageInfo(packagename, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            localVersionName = "";
        }
        return localVersionName;
    }

    /**
     * Only a positive cached code skips the fetch; after a failed load the code is -1, so every
     * later call fetches again.
     */
    public static int getRemoteVersionCode(Context context, String url) {
        if(remoteVersionCode > 0) {
            return remoteVersionCode;
        }

        loadRemoteVersion(context, url);
        return remoteVersionCode;
    }

    public static String getRemoteVersionName(Context context, String url) {
        if(remoteVersionName != null && !"".equals(remoteVersionName))
            return remoteVersionName;

        loadRemoteVersion(context, url);
        return remoteVersionName;
    }

    public static int getCachedRemoteVersionCode() {
        return remoteVersionCode;
    }

    /**
     * Resets the remote fields first so that no URL, no network, a blank reply or any error leaves
     * the code at -1 and the name, description and URL empty.
     */
    private static void loadRemoteVersion(Context context, String url) {
        // default value
        remoteVersionCode = -1;
        remoteVersionName = "";
        remoteDescription = "";
        apkUrl = "";

        if(url == null || "".equals(url)) {
            return;
        }

        if(!NetUtils.isNetworkAvailable(context)) {
            return;
        }

        Uri uri = Uri.parse(url);
        try {
            int port = uri.getPort();
            // With no explicit port, the scheme picks one: an "https" URL gets 443, anything else
            // 80.
            if(port == -1) port = "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
            // Only the path goes into the request, so any query string in the given URL is dropped
            // before the timestamp is added.
            String urlStr = withTimestamp(uri.getPath());
            String versionStr = NetUtils.getString(uri.getScheme(), uri.getHost(), port, urlStr);
            if(versionStr != null && !"".equals(versionStr.trim())) {
                JSONObject jsonObject = new JSONObject(versionStr);
                // Fields are set one by one and the first missing key throws, so a reply with
                // versionCode but no apkUrl keeps the new code and name while apkUrl and
                // description stay empty.
                remoteVersionCode = jsonObject.getInt("versionCode");
                remoteVersionName = jsonObject.getString("versionName");
                apkFile = jsonObject.getString("apkFile");
                apkUrl = jsonObject.getString("apkUrl");
                remoteDescription = jsonObject.getString("description");
            }
        } catch (Exception e) {
            Log.e("VersionUtils", "On loadRemoteVersion", e);
        }
    }

    public static String getUrlWithTimestamp(String url) {
        return withTimestamp(url);
    }

    // Appends the current time as a query parameter to bypass caching
    private static String withTimestamp(String url) {
        StringBuffer buf = new StringBuffer();
        buf.append(url);
        // A "?" found after index 0 switches to "&": "/v.json" becomes
        // "/v.json?i_mp_date=<millis>" and "/v?a=1" becomes "/v?a=1&i_mp_date=<millis>".
        buf.append(buf.indexOf("?") > 0 ? "&i_mp_date=" : "?i_mp_date=");
        buf.append(System.currentTimeMillis());
        return buf.toString();
    }

    public static boolean isUpdateAvailable(Context context, String packagename, String url) {
        int localVersionCode = getLocalVersionCode(context, packagename);
        int remoteVersionCode = getRemoteVersionCode(context, url);

        // Any difference counts, so a remote code of 4 against a local 5 still reports an update;
        // a failed remote load (-1) never does.
        if(remoteVersionCode != -1 && localVersionCode != remoteVersionCode ) {
            return true;
        }
        return false;
    }

    public static String getApkUrl() {
        return apkUrl;
    }

    public static String getApkFile() {
        return apkFile;
    }

    public static boolean installApk(Context context, File file) {
        // Returns false without starting anything when the file is absent or is a directory.
        if(file == null || !file.exists() || !file.isFile())
            return false;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a content URI from FileProvider is used, with authority package name plus
        // ".fileprovider", which must match a provider declared for the app; older versions pass a
        // plain file URI.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        // Lets the installer that receives the intent read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    public static void checkForUpdates(Context context, String url) {
        checkForUpdates(context, context.getPackageName(), url);
    }

    public static void checkForUpdates(Context context, String packagename, String url) {
        // The handler uses the calling thread's looper, so call this from a thread that has one,
        // such as the main thread.
        Handler handler = new Handler(Looper.myLooper());
        VersionCheckThread check = new VersionCheckThread(context, packagename, url, handler);
        check.start();
    }

    public static void showDownloadDialog(Context context) {
        // The dialog is shown before the thread starts and then handed to it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Downloading");
        progressDialog.setMessage("");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        DownloadApkThread downloadThread = new DownloadApkThread(progressDialog, context);
        downloadThread.start();
    }

    public static void showUpdateDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Reads the cached remote name and description, so this belongs after a remote load has
        // filled them.
        alertDialog.setTitle("New version V" + remoteVersionName);
        StringBuffer message = new StringBuffer();
        message.append("V").append(remoteVersionName);
        if(remoteDescription != null && !"".equals(remoteDescription)) {
            message.append("\n").append(remoteDescription);
        }
        alertDialog.setMessage(message.toString()); // 设置消息
        alertDialog.setPositiveButton("Update Now", new UpdateNowListener(context));
        alertDialog.setNegativeButton("Cancel", new CancelClickListener());
        alertDialog.show();
    }

}
