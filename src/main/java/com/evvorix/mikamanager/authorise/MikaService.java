/*
 * Retrofit endpoints for business login, logout, registration, SMS codes and account changes.
 * Calls taking a RequestBody expect JSON already built by the caller, while the form-encoded calls
 * send named fields, some carrying one of the method constants. Paths resolve against the base url
 * of the Retrofit instance, except modifyPhone, whose leading slash makes Retrofit resolve it from
 * the host root. The SMS code calls put the phone number into the url path.
 */
package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MikaService {

    /**
     * Values for the form field named method; verify, for example, sends METHOD_VERIFICATE.
     */
    String METHOD_VERIFICATE = "verificate";
    String METHOD_REGISTER = "register";
    String METHOD_LOGIN = "login";
    String METHOD_LOGOUT = "updateUserUnline";
    String METHOD_WECHAT_LOGIN = "weixinLogin";
    String METHOD_GET_VERIFY_CODE = "getVerifyCode";
    String METHOD_CHECK_VERIFY_CODE = "checkVerifyCode";
    String METHOD_SEND_VERIFY_CODE = "sendVerifyCode";
    String METHOD_POST_MODIFY_PWD_CODE = "modifyPwd";
    String METHOD_POST_MODIFY_PHONE_CODE = "modifyPhone";
    String METHOD_POST_MODIFY_ACCOUNT_CODE = "modifyAccount";


    /**
     * Both login calls return UserAuthorizeData, from which executeAuthorize stores the token,
     * token type, user id and fill flag.
     */
    @POST("business/login")
    Call<UserAuthorizeData> loginByAccount(@Body RequestBody requestBody);

    @POST("business/mobile")
    Call<UserAuthorizeData> loginByMobile(@Body RequestBody requestBody);

    /**
     * sex is sent as an int form field alongside the other profile strings.
     */
    @FormUrlEncoded
    @POST("app/client/user/login")
    Call<UserAuthorizeData> loginByWX(@Field("method") String method, @Field("openid") String openid,
                                      @Field("nickname") String nickname, @Field("sex") int sex,
                                      @Field("headimgurl") String headimgurl, @Field("wechat_token") String wechat_token);

    /**
     * executeLogout sends this call an empty JSON body.
     */
    @POST("auth/authentication/removeToken")
    Call<Result> logout(@Body RequestBody requestBody);

    /**
     * The JSON body holds mobile, verifyCode and userRole, as built in MikaAuthorization.register.
     */
    @POST("admin/businessUser/register")
    Call<UserAuthorizeData> register(@Body RequestBody requestBody);

    /**
     * @param phoneNum 用户手机号
     * @return UserAuthorizeData 获取验证码有没有成功
     */
    @POST("admin/smsCode/business/{mobile}")
    Call<UserAuthorizeData> getVerifyCode(@Path("mobile") String phoneNum);

    /**
     * @param phoneNum 用户手机号
     * @return UserAuthorizeData 获取验证码有没有成功
     */
    @POST("admin/smsCode/business/register/{mobile}")
    Call<UserAuthorizeData> getRegisterVerifyCode(@Path("mobile") String phoneNum);

    /**
     * Sends the method name and the code as form fields to the register path.
     */
    @FormUrlEncoded
    @POST("app/client/user/register")
    Call<Result> verify(@Field("method") String method, @Field("code") String verifyCode);

    /**
     * @param modifyAccountCode 新手机号
     * @return Result 是否修改成功
     */
    @FormUrlEncoded
    @POST("app/client/user/changeAccount")
    Call<Result> modifyAccount(@Field("newAccount") String modifyAccountCode);

    /**
     * @param body 新手机号
     * @return Result 是否修改成功
     */
    @POST("/admin/businessUser/changeMobile")
    Call<Result> modifyPhone(@Body RequestBody body);

    /**
     * @param phone 手机号
     * @return Result 验证码是否发送成功
     */
    @FormUrlEncoded
    @POST("admin/smsCode/business/mobile/verifyCode")
    Call<Result> verifyCode(@Field("mobile") String phone);

    /**
     * Takes a JSON body built by the caller and returns only a plain Result.
     */
    @POST("admin/smsCode/business/generateVerifyCode")
    Call<Result> generateVerifyCode(@Body RequestBody requestBody);
}
