/*
 * Wraps a hierarchical android Uri that has both a scheme and a host. parse returns null for
 * anything else, so each instance has a usable uri. Two instances can be compared by scheme, host
 * and path prefix, and query values can be read.
 */
package com.mn.tiger.core;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用内打开协议，如 scheme://host/path?key=value
 */
public class TGUri {

    private Uri uri;

    /**
     * 解析协议，缺少scheme或host时返回null
     */
    public static TGUri parse(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        Uri uri = Uri.parse(uriString.trim());
        // Rejects opaque forms such as "tel:123"; this also keeps getQueryParameter from being
        // called on an opaque Uri.
        if (!uri.isHierarchical() || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        TGUri tgUri = new TGUri();
        tgUri.uri = uri;
        return tgUri;
    }

    /**
     * scheme、host相同，且本协议的路径以另一协议的路径开头
     */
    public boolean isPathPrefixMatch(TGUri other) {
        if (other == null || other.uri == null || uri == null) {
            return false;
        }
        return uri.getScheme().equalsIgnoreCase(other.uri.getScheme())
                && uri.getHost().equalsIgnoreCase(other.uri.getHost())
                && path(uri).startsWith(path(other.uri));
    }

    public String getParamByKey(String key) {
        return uri == null ? null : uri.getQueryParameter(key);
    }

    private static String path(Uri uri) {
        String path = uri.getPath();
        return path == null ? "" : path;
    }
}
