package com.symevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

/** GET requests of the swiper helpers. */
public class NetUtils {
    public static String getString(String scheme, String host, int port, String path) throws Exception {
        return getString(scheme, host, port, path, Collections.<NameValuePair>emptyList());
    }

    /** The response body of scheme://host:port/path?params, or null on a status other than 200. */
    public static String getString(String scheme, String host, int port, String path,
                                   List<NameValuePair> params) throws Exception {
        StringBuilder url = new StringBuilder(scheme).append("://").append(host).append(':').append(port).append(path);
        char sep = path.indexOf('?') >= 0 ? '&' : '?';
        for (NameValuePair p : params) {
            url.append(sep).append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200)
                return null;
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
