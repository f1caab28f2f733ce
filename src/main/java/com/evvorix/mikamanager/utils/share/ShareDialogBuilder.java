package com.evvorix.mikamanager.utils.share;

import android.app.Activity;

import java.io.Serializable;

/**
 * Collects the share content, a product id and a flag for a share dialog; show currently does
 * nothing.
 */
public class ShareDialogBuilder {

    /**
     * Plain holder returning the four values passed to its constructor unchanged.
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
     * Serializable so a provider can be passed through an Intent or Bundle.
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

    public ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setShareDataProvider(ShareDataProvider shareDataProvider) {
        this.shareDataProvider = shareDataProvider;
    }

    public void setReportProductId(long rProductId) {
        this.reportProductId = rProductId;
    }

    /**
     * The value passed here is stored in shareFlag.
     */
    public void setStartFlag(int startFlag) {
        this.shareFlag = startFlag;
    }

    public void show() {
    }

}
