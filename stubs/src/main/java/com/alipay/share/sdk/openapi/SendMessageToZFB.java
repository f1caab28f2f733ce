/* Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), which no Maven registry serves: only the members the app's AliPayShare uses. */
package com.alipay.share.sdk.openapi;

import android.os.Bundle;

public class SendMessageToZFB {

    public static class Req extends BaseReq {
        public APMediaMessage message;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            if (message != null) {
                bundle.putString("_alipay_message_title", message.title);
                bundle.putString("_alipay_message_description", message.description);
                bundle.putByteArray("_alipay_message_thumb", message.thumbData);
                if (message.mediaObject instanceof APWebPageObject) {
                    bundle.putString("_alipay_message_url", ((APWebPageObject) message.mediaObject).webpageUrl);
                } else if (message.mediaObject instanceof APTextObject) {
                    bundle.putString("_alipay_message_text", ((APTextObject) message.mediaObject).text);
                }
            }
        }
    }

    public static class Resp extends BaseResp {
    }
}
