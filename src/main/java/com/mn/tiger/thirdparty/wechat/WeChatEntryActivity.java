/*
 * Receives the intents the WeChat SDK sends back and passes them to the registered
 * WeChatSharePlugin's IWXAPI, which then calls onReq or onResp. Share answers are forwarded to
 * WeChatSharePlugin.onShareResp. Every path shown ends in finish, so the screen closes right after
 * handling.
 */
package com.mn.tiger.thirdparty.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mn.tiger.share.TGSharePluginManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页面基类：应用的wxapi.WXEntryActivity继承它，收到微信的应答后分发并关闭
 */
public class WeChatEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent for any later reads.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        WeChatSharePlugin plugin = (WeChatSharePlugin) TGSharePluginManager.getInstance()
                .getPlugin(WeChatSharePlugin.PLUGIN_TYPE);
        // With no plugin registered, or an intent the SDK does not accept, the activity closes at
        // once.
        if (plugin == null || !plugin.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendMessageToWX.Resp) {
            // Only share answers are forwarded; any other answer type just closes the screen.
            WeChatSharePlugin.onShareResp(baseResp);
        }
        finish();
    }
}
