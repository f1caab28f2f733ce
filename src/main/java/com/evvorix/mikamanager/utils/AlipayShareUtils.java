/*
 * Static facade over one shared AliPayShare instance, which is created when the class loads. init
 * stores the activity, reads the app id from a string resource and initialises the SDK. It must be
 * called before any send method. Each send method forwards its arguments unchanged.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;

import com.evvorix.mikamanager.R;

public class AlipayShareUtils {
    public static Activity _contex;
    /**
     * Every static method below delegates to this single instance, so SDK state and the card
     * thumbnail are shared across the app.
     */
    public static AliPayShare _aliPayListener = new AliPayShare();
    public static String app_id = null;

    public static void init(Activity activity) {
        _contex = activity;
        // The id comes from resources, so it is read from the activity passed in here each time
        // init is called.
        app_id = _contex.getString(R.string.ALiPay_APP_ID);
        _aliPayListener.initSDK(_contex, app_id);
    }

    /**
     * 分享网页
     */
    public static void sendWebPageMessage(String text, String imagePath, String title, String webUrl, boolean isSendToLivingCircle) {
        _aliPayListener.sendWebPageMessage(text, imagePath, title, webUrl, isSendToLivingCircle);
    }

    /**
     * 分享文字
     */
    public static void sendTextMessage(String text, boolean isSendToLivingCircle) {
        _aliPayListener.sendTextMessage(text, isSendToLivingCircle);
    }

    /**
     * 分享图片
     */
    public static void sendImageMessage(String imagePath, boolean isSendToLivingCircle) {
        _aliPayListener.sendImageMessage(imagePath, isSendToLivingCircle);
    }

    /**
     * 分享网页卡片
     *
     * @param title
     * @param url
     */
    public static void sendCardMessage(String title, String description, String url) {
        _aliPayListener.sendCardMessage(title, description, url);
    }

}
