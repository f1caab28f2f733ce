/* Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), which no Maven registry serves: only the members the app's AliPayShare uses. */
package com.alipay.share.sdk.openapi;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putString("_alipay_transaction", transaction);
    }
}
