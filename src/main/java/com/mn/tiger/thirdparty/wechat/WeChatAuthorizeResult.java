/*
 * Read-only holders for the access token and openid from an authorization answer, with a nested
 * holder for the openid of a user-info answer; nothing shown here sets their fields.
 */
package com.mn.tiger.thirdparty.wechat;

/**
 * 微信授权结果（sns/oauth2/access_token 的应答）
 */
public class WeChatAuthorizeResult {
    private String access_token;
    private String openid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenId() {
        return openid;
    }

    /**
     * 微信用户信息（sns/userinfo 的应答）
     */
    public static class WeChatUser {
        private String openid;

        public String getOpenId() {
            return openid;
        }
    }
}
