/*
 * Retrofit calls for WeChat OAuth: getAccessToken trades an authorization code for a token, whose
 * access token and openid then feed getUserInfo to load the user's profile.
 */
package com.mn.tiger.thirdparty.wechat;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeChatAuthorizeService {
    @GET("sns/oauth2/access_token")
    Call<WeChatAuthorizeResult> getAccessToken(
            @Query("appid") String appId,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType);

    @GET("sns/userinfo")
    Call<WeChatAuthorizeResult.WeChatUser> getUserInfo(
            @Query("access_token") String access_token,
            @Query("openid") String openId);
}
