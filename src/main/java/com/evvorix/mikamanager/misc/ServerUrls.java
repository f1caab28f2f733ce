package com.evvorix.mikamanager.misc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mn.tiger.authorize.TGAuthorization;
import com.mn.tiger.app.TGApplicationProxy;

/**
 * Addresses of the backend. The base URL comes from the system property "mika.server.url", else
 * from the manifest meta-data "server_url", else this machine.
 */
public class ServerUrls {

    private static final String SERVER_URL_PROPERTY = "mika.server.url";
    private static final String SERVER_URL_META_DATA = "server_url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    /**
     * Read once when the class loads. Later changes to the property or the meta-data have no
     * effect until the process restarts.
     */
    public static final String SERVER_URL = readServerUrl();

    private static String readServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // Can be null if the class loads before the application is set; the meta-data step is then
        // skipped.
        Context context = TGApplicationProxy.getApplication();
        if (TextUtils.isEmpty(url) && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                // Missing meta-data and a missing key both fall through to the default.
                url = info.metaData == null ? null : info.metaData.getString(SERVER_URL_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                url = null;
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_SERVER_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The url with the app's parameters (platform, version code, and the token when signed in)
     * added to its query string.
     */
    public static String getAppParamUrl(Context context, String url) {
        StringBuilder builder = new StringBuilder(url);
        // "a/b" becomes "a/b?platform=android…", and "a/b?x=1" becomes
        // "a/b?x=1&platform=android…".
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("platform=android");
        try {
            // If the package lookup fails, versionCode is left out and the rest is still added.
            builder.append("&versionCode=").append(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // no version to add
        }
        String token = TGAuthorization.getAccessToken(context);
        // An empty or absent token adds nothing, so a signed-out user gets no token parameter.
        if (!TextUtils.isEmpty(token)) {
            builder.append("&token=").append(token);
        }
        return builder.toString();
    }
}
