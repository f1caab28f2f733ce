/*
 * Sends a web-page message to WeChat through an IWXAPI created and registered with the app id, in
 * the scene chosen by getScene. share stores its handler and transaction string in static fields.
 * When WeChatEntryActivity gets the answer, onShareResp checks the transaction, clears both fields
 * and calls success, cancel or failure. Only one share can wait at a time, because a new share
 * replaces the pending handler.
 */
package com.mn.tiger.thirdparty.wechat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.evvorix.mikamanager.R;
import com.mn.tiger.share.IShareResultHandler;
import com.mn.tiger.share.TGSharePlugin;
import com.mn.tiger.utility.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信会话分享插件（类型1000），把网页消息发给微信好友；
 * 微信的应答由WeChatEntryActivity交回给发起分享时的回调
 */
public class WeChatSharePlugin extends TGSharePlugin {
    public static final int PLUGIN_TYPE = 1000;

    /** 等待微信应答的分享回调，一次只有一个 */
    private static IShareResultHandler<WeChatShareResult> pendingHandler;
    /**
     * Transaction string of the waiting request, compared with the answer's so that an answer to
     * an earlier share does not reach the newer handler.
     */
    private static String pendingTransaction;

    private final String appId;
    private final IWXAPI api;

    public WeChatSharePlugin(Context context, String appId) {
        this(context, appId, PLUGIN_TYPE);
    }

    /**
     * Subclasses pass their own type, so they register under a separate key while reusing this
     * logic.
     */
    protected WeChatSharePlugin(Context context, String appId, int pluginType) {
        super(pluginType);
        this.appId = appId;
        // The application context is used so the API object does not hold on to the calling
        // activity.
        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        this.api.registerApp(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** 分享场景：会话 */
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * 发送网页消息；未安装微信或发送失败时直接回调onShareFailed
     */
    public void share(Activity activity, TGWeChatWebPageMsgBuilder msgBuilder,
                      IShareResultHandler<WeChatShareResult> resultHandler) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(activity, R.string.tiger_wechat_not_installed);
            resultHandler.onShareFailed(new WeChatShareResult(BaseResp.ErrCode.ERR_UNSUPPORT,
                    activity.getString(R.string.tiger_wechat_not_installed)));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: transactionId 7 at 12345 ms gives "webpage7_12345"; the time suffix keeps
        // repeated shares with the same id apart.
        req.transaction = "webpage" + msgBuilder.transactionId + "_" + System.currentTimeMillis();
        req.message = msgBuilder.build();
        req.scene = getScene();
        // Stored before sending so the answer finds it; both fields are cleared again below if
        // sending fails, so no stale handler is left waiting.
        pendingHandler = resultHandler;
        pendingTransaction = req.transaction;
        if (!api.sendReq(req)) {
            pendingHandler = null;
            pendingTransaction = null;
            resultHandler.onShareFailed(new WeChatShareResult(BaseResp.ErrCode.ERR_SENT_FAILED, null));
        }
    }

    IWXAPI getApi() {
        return api;
    }

    /**
     * 微信分享应答：成功、取消或失败交给等待中的回调
     */
    static void onShareResp(BaseResp resp) {
        IShareResultHandler<WeChatShareResult> handler = pendingHandler;
        // The transaction check is skipped when either side has none, so such an answer goes to
        // whatever handler is waiting.
        if (handler == null || (pendingTransaction != null && resp.transaction != null
                && !pendingTransaction.equals(resp.transaction))) {
            return;
        }
        // Both fields are cleared before the handler runs, so a share started from inside the
        // callback is not wiped out afterwards.
        pendingHandler = null;
        pendingTransaction = null;
        WeChatShareResult result = new WeChatShareResult(resp);
        // Any code other than success or user cancel, such as a denied authorization, is reported
        // as a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            handler.onShareSuccess(result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            handler.onShareCancel(result);
        } else {
            handler.onShareFailed(result);
        }
    }

    /**
     * 网页消息构建器
     */
    public static class TGWeChatWebPageMsgBuilder {
        /**
         * Used only inside the transaction string; it is not part of the message content.
         */
        private final int transactionId;
        private String webpageUrl;
        private String title;
        private String description;
        private Bitmap thumbImage;

        public TGWeChatWebPageMsgBuilder(int transactionId) {
            this.transactionId = transactionId;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumbImage(Bitmap thumbImage) {
            this.thumbImage = thumbImage;
        }

        WXMediaMessage build() {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;
            WXMediaMessage message = new WXMediaMessage(webpageObject);
            message.title = title;
            message.description = description;
            // A recycled bitmap is skipped because its pixels can no longer be read, and the
            // message then has no thumbnail.
            if (thumbImage != null && !thumbImage.isRecycled()) {
                message.setThumbImage(thumbImage);
            }
            return message;
        }
    }
}
