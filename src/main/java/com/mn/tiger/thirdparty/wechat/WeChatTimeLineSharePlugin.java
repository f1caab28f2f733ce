/*
 * Reuses the session plugin's sharing but registers under its own type, and overrides getScene so
 * that messages are posted to the timeline scene instead of a chat.
 */
package com.mn.tiger.thirdparty.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友圈分享插件（类型1001）
 */
public class WeChatTimeLineSharePlugin extends WeChatSharePlugin {
    public static final int PLUGIN_TYPE = 1001;

    public WeChatTimeLineSharePlugin(Context context, String appId) {
        super(context, appId, PLUGIN_TYPE);
    }

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
