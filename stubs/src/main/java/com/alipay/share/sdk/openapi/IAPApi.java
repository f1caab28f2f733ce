/* Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), which no Maven registry serves: only the members the app's AliPayShare uses. */
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {
    /** Hands a response carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);

    /** Sends the request to the Alipay app; false when Alipay is not installed. */
    boolean sendReq(BaseReq req);
}
