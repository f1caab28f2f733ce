/*
 * An immutable pair of error code and error text for a share outcome, built directly for local
 * failures or copied from a WeChat BaseResp.
 */
package com.mn.tiger.thirdparty.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信分享结果，包装微信返回的错误码和错误信息
 */
public class WeChatShareResult {
    private final int errCode;
    private final String errStr;

    public WeChatShareResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    WeChatShareResult(BaseResp resp) {
        this(resp.errCode, resp.errStr);
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
