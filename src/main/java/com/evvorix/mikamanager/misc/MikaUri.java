/*
 * Parses custom-scheme app links and opens what they point to. openUri checks the parsed link
 * against the prefix constants in turn, and the first match handles it. A share link shows a share
 * dialog built from four decoded parameters, and a notice-list link starts MainActivity with a
 * direction flag. Product-detail and indiana links count as handled without further action. A null
 * parse result or no match returns false, so the caller can handle the link some other way.
 */
package com.evvorix.mikamanager.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.utils.share.ShareDialogBuilder;
import com.mn.tiger.core.TGUri;
import com.mn.tiger.log.Logger;

import java.net.URLDecoder;

/**
 * leku app 打开协议
 */
public class MikaUri extends TGUri {
    /**
     * Log
     */
    public static final Logger LOG = Logger.getLogger(MikaUri.class);
    public static final String LEKU_USER_AGENT = "leku-h5-agent";

    /**
     * Parsed once at class load. The later links are matched against it by path prefix, so any
     * link starting with this path matches.
     */
    public static final TGUri ACTIVITY_SHARE = parse("LekuLease://ProductShare");

    public static final TGUri PRODUCT_DETAIL = parse("LekuLease://ProductDetail");

    public static final TGUri OPEN_NOTIFICATION_FRAGMENT = parse("LekuLease://NoticeList");

    /**
     * Same text as the source of OPEN_NOTIFICATION_FRAGMENT, kept as a plain String for callers
     * that need the raw link.
     */
    public static final String OPEN_NOTIFICATION_URI = "LekuLease://NoticeList";

    public static final TGUri DUO_BAO_HOME = parse("LekuLease://IndianaList");

    public static final TGUri DUO_BAO = parse("LekuLease://IndianaIndex");


    /**
     * 解析协议并打开对应页面
     *
     * @param context
     * @param uri
     * @return 协议是否已处理
     */
    public static boolean openUri(Context context, String uri) {
        // Each parameter value is decoded after parsing, so parameter values arrive already decoded.
        // This uses the deprecated single-argument URLDecoder.decode, which takes the platform
        // default charset.
        TGUri leKuUri = parse(uri);
        // A link that fails to parse skips every branch and returns false.
        if (leKuUri != null) {
            if (leKuUri.isPathPrefixMatch(ACTIVITY_SHARE)) {
                // This branch casts the context to Activity, so it expects openUri to be called
                // from an Activity.
                ShareDialogBuilder builder = new ShareDialogBuilder((Activity) context);
                builder.setShareDataProvider(new ShareDialogBuilder.DefaultShareDataProvider(
                                decodeParam(leKuUri.getParamByKey("title")),
                                decodeParam(leKuUri.getParamByKey("content")),
                                decodeParam(leKuUri.getParamByKey("shareUrl")),
                                decodeParam(leKuUri.getParamByKey("headPic"))
                        )
                );
                builder.show();
                return true;
            } else if (leKuUri.isPathPrefixMatch(PRODUCT_DETAIL)) {
                return true;
            } else if (leKuUri.isPathPrefixMatch(OPEN_NOTIFICATION_FRAGMENT)) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(IntentKeys.DIRECTION_FLAG, IntentKeys.DIRECT_TO_NOTIFICATION);
                // From an Activity the screen is started for a result with request code 0. Any
                // other context needs FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an
                // activity from a non-Activity context without it.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 0);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;
            } else if (leKuUri.isPathPrefixMatch(DUO_BAO) || leKuUri.isPathPrefixMatch(DUO_BAO_HOME)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null parameter stays null. A malformed escape such as "50%" makes URLDecoder throw
     * IllegalArgumentException, and the raw text is then returned instead of failing the share.
     */
    private static String decodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
