package com.evvorix.mikamanager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvorix.mikamanager.R;
import com.mn.tiger.utility.ToastUtils;

public class ActionUtils {
    static String url = "android://activity/addinfoactivity";

    /**
     * 打开页面
     * @param context
     * @param uriStr
     */
    public static void openPage(Context context, String uriStr) {
        Uri uri = Uri.parse(uriStr);
        String scheme = uri.getScheme();
        //判断有效性
        if (!"android".equalsIgnoreCase(scheme)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.data_error));
            return;
        }

        String host = uri.getHost();
        // Any other host passes the scheme check but does nothing at all.
        if ("activity".equalsIgnoreCase(host)) {
            openActivity(context, uri);
        }


    }

    /**
     * 打开活动页面
     * @param context
     * @param uri
     */
    public static void openActivity(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!TextUtils.isEmpty(uri.getQueryParameter("pageIndex"))) {
            int pageIndex = Integer.parseInt(uri.getQueryParameter("pageIndex"));
            intent.putExtra("pageIndex", pageIndex);
        }
        context.startActivity(intent);
    }
}
