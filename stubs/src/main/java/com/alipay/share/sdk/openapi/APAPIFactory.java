/* Stand-in for the Alipay share SDK (com.alipay.share.sdk.openapi), which no Maven registry serves: only the members the app's AliPayShare uses. */
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class APAPIFactory {
    /** Package of the Alipay app. */
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new ZFBApi(context, appId);
    }

    private static class ZFBApi implements IAPApi {
        private final Context context;
        private final String appId;

        ZFBApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean handleIntent(Intent intent, IAPAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_alipay_resp_errcode")) {
                return false;
            }
            SendMessageToZFB.Resp resp = new SendMessageToZFB.Resp();
            resp.errCode = intent.getIntExtra("_alipay_resp_errcode", BaseResp.ERR_OK);
            resp.errStr = intent.getStringExtra("_alipay_resp_errstr");
            resp.transaction = intent.getStringExtra("_alipay_transaction");
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(ALIPAY_PACKAGE);
            if (intent == null) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            bundle.putString("_alipay_app_id", appId);
            bundle.putString("_alipay_caller_package", context.getPackageName());
            intent.putExtras(bundle);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
