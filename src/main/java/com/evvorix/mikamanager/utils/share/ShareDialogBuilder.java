/*
 * Holds an activity and the share settings, and show() opens a three-item list dialog whose click
 * handler reads the provider only when an item is tapped. setShareDataProvider has to be called
 * before that tap, because both the Alipay and the WeChat paths read title, content and url from
 * it. DefaultShareDataProvider is a plain holder of the four strings behind the ShareDataProvider
 * interface.
 */
package com.evvorix.mikamanager.utils.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.utils.AlipayShareUtils;
import com.mn.tiger.share.IShareResultHandler;
import com.mn.tiger.share.TGSharePluginManager;
import com.mn.tiger.thirdparty.wechat.WeChatSharePlugin;
import com.mn.tiger.thirdparty.wechat.WeChatShareResult;

import java.io.Serializable;

/**
 * Collects the share content, a product id and a flag for a share dialog, which offers WeChat,
 * WeChat timeline and Alipay.
 */
public class ShareDialogBuilder {

    /**
     * The fields are protected, so a subclass can change what the getters return; all four are
     * Strings, which keeps the object serializable as the interface requires.
     */
    public static class DefaultShareDataProvider implements ShareDataProvider {
        protected  String title;
        protected  String content;
        protected  String shareUrl;
        protected  String shareImageUrl;

        public DefaultShareDataProvider(String title, String content, String shareUrl, String shareImageUrl) {
            this.title = title;
            this.content = content;
            this.shareUrl = shareUrl;
            this.shareImageUrl = shareImageUrl;
        }

        public String getShareTitle() {
            return title;
        }

        public String getShareContent() {
            return content;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    /**
     * Extending Serializable lets an implementation travel in an Intent extra or Bundle, so any
     * fields an implementation adds must be serializable as well.
     */
    public interface ShareDataProvider extends Serializable {
        public String getShareTitle();

        public String getShareContent();

        public String getShareImageUrl();

        public String getShareUrl();
    }

    private Activity activity;
    private ShareDataProvider shareDataProvider;
    private long reportProductId;

    private int shareFlag;

    /**
     * Only the activity is fixed here; the provider, product id and flag are set afterwards
     * through the setters.
     */
    public ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setShareDataProvider(ShareDataProvider shareDataProvider) {
        this.shareDataProvider = shareDataProvider;
    }

    public void setReportProductId(long rProductId) {
        this.reportProductId = rProductId;
    }

    public void setStartFlag(int startFlag) {
        this.shareFlag = startFlag;
    }

    /**
     * Sends the provider's title, content and shareUrl as a web page to the target picked, the way
     * MyCodeActivity shares its links: plugin 1000 to a WeChat chat, 1001 to the timeline.
     */
    public void show() {
        // The array order fixes the index passed to onClick: 0 is the WeChat label, 1 the friends
        // label, 2 the Alipay label.
        String[] targets = {activity.getString(R.string.share_wx), activity.getString(R.string.share_friends),
                activity.getString(R.string.share_alipay)};
        new AlertDialog.Builder(activity).setItems(targets, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 2) {
                    // Alipay is initialised with the activity on every tap, before the card
                    // message is sent.
                    AlipayShareUtils.init(activity);
                    AlipayShareUtils.sendCardMessage(shareDataProvider.getShareTitle(),
                            shareDataProvider.getShareContent(), shareDataProvider.getShareUrl());
                    return;
                }
                // Any index other than 0 falls to plugin 1001, which in this list can only be
                // index 1; the cast assumes the manager returns a WeChatSharePlugin for both ids.
                WeChatSharePlugin sharePlugin =
                        (WeChatSharePlugin) TGSharePluginManager.getInstance().getPlugin(which == 0 ? 1000 : 1001);
                WeChatSharePlugin.TGWeChatWebPageMsgBuilder msgBuilder = new WeChatSharePlugin.TGWeChatWebPageMsgBuilder(0);
                msgBuilder.setWebpageUrl(shareDataProvider.getShareUrl());
                msgBuilder.setTitle(shareDataProvider.getShareTitle());
                msgBuilder.setDescription(shareDataProvider.getShareContent());
                // The thumbnail is decoded from the share logo on every tap, so each share owns
                // its own bitmap.
                final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_logo);
                msgBuilder.setThumbImage(bitmap);
                // Each of the three outcomes recycles the bitmap once the result comes back; the
                // null check covers a failed decode and isRecycled guards against a second
                // recycle.
                sharePlugin.share(activity, msgBuilder, new IShareResultHandler<WeChatShareResult>() {
                    @Override
                    public void onShareSuccess(WeChatShareResult shareResult) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    @Override
                    public void onShareCancel(WeChatShareResult shareResult) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    @Override
                    public void onShareFailed(WeChatShareResult shareResult) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                });
            }
        }).show();
    }

}
