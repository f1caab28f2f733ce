/*
 * Wraps the Alipay share SDK around one IAPApi instance. initSDK must run first, because every
 * send method uses the api and context fields it sets. sendCardMessage builds a web page message
 * with a thumbnail decoded from a drawable, and onResp later recycles that thumbnail.
 * sendImageMessage sends a text-only message. The class also acts as the SDK's event handler, so
 * onReq and onResp are called on this object.
 */
package com.evvorix.mikamanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APTextObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.evvorix.mikamanager.R;

public class AliPayShare implements IAPAPIEventHandler {
    private IAPApi api;
    private Context context;
    private Bitmap bitmap;

    /**
     * 初始化SDK工具实例
     */
    public void initSDK(Activity contex, String app_id) {
        // The api and context stay null until this runs, so any send call made before it fails.
        api = APAPIFactory.createZFBApi(contex, app_id, false);
        this.context = contex;
        Intent intent = contex.getIntent();
        // Passing the activity's intent lets the SDK deliver a pending request or response to
        // onReq/onResp on this object.
        api.handleIntent(intent, this);
    }

    /**
     * SDK的回调方法
     *
     * @param req
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 发送请求后的回调
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Only sendCardMessage assigns this field, so this frees the thumbnail of the most recent
        // card share once the SDK answers.
        if (bitmap != null)
            bitmap.recycle();
    }

    /**
     * 网页消息分享，当前为空实现
     *
     * @param text
     * @param imagePath
     * @param title
     * @param webUrl
     */
    public void sendWebPageMessage(String text, String imagePath, String title, String webUrl, boolean isSendToLivingCircle) {
    }

    /**
     * 文本消息分享，当前为空实现
     *
     * @param text
     */
    public void sendTextMessage(String text, boolean isSendToLivingCircle) {
    }

    /**
     * 发送消息（当前发送固定文本内容）
     * @param imagePath
     * @param isSendToLivingCircle
     */
    public void sendImageMessage(String imagePath, boolean isSendToLivingCircle) {
        APTextObject textObject = new APTextObject();
        textObject.text = "需要发送的内容";

        APMediaMessage mediaMessage = new APMediaMessage();
        mediaMessage.mediaObject = textObject;

        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = mediaMessage;
        // The message carries only an APTextObject, so it is sent as plain text even though the
        // method is named for images.
        api.sendReq(req);
    }

    /**
     * 发送网页卡片消息
     * @param title
     * @param description
     * @param url
     */
    public void sendCardMessage(String title,String description,String url){
        APWebPageObject webPageObject = new APWebPageObject();
        webPageObject.webpageUrl = url;
        APMediaMessage webMessage = new APMediaMessage();
        webMessage.mediaObject = webPageObject;
        webMessage.title = title;
        webMessage.description = description;

        // A fresh bitmap is decoded on each call and kept in the field so onResp can recycle it. A
        // second card sent before a response replaces the reference to the first bitmap.
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
        webMessage.setThumbImage(bitmap);

        SendMessageToZFB.Req webReq = new SendMessageToZFB.Req();
        webReq.message = webMessage;
        // transaction字段用于唯一标识一个请求
        webReq.transaction = "WebShare" + String.valueOf(System.currentTimeMillis());
        api.sendReq(webReq);
    }
}
