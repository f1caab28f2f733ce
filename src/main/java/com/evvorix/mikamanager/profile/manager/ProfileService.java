/*
 * Declares the profile-area HTTP endpoints for Retrofit, which generates the implementation that
 * XTRetrofit.getTargetService returns. Each method only builds a Call, and nothing is sent until
 * that Call is enqueued or executed. Paths starting with a slash resolve from the host root and
 * drop any path in the base URL. Paths without one are appended to the base URL's path, so the two
 * groups can reach different prefixes. Methods taking a RequestBody send whatever body and content
 * type the caller built. The form and multipart methods are encoded by Retrofit from their
 * annotated arguments.
 */
package com.evvorix.mikamanager.profile.manager;

import com.evvorix.mikamanager.authorise.MineInfoWrapper;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.authorise.UserInfoWrapper;
import com.evvorix.mikamanager.data.CardInfoListWapper;
import com.evvorix.mikamanager.data.CodeResult;
import com.evvorix.mikamanager.data.ResultInfo;
import com.evvorix.mikamanager.home.data.ChooseManagerInfoListWrapper;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsListInfoWrapper;
import com.evvorix.mikamanager.profile.company.data.AddInfoFilledWapper;
import com.evvorix.mikamanager.profile.company.data.CompanyCardListWapper;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.company.data.CompanyListWapper;
import com.evvorix.mikamanager.profile.invite.data.ActiviteListWrapper;
import com.evvorix.mikamanager.profile.invite.data.InviteDetailWrapper;
import com.evvorix.mikamanager.profile.invite.data.MyInviteInfoListWapper;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfoWrapper;
import com.evvorix.mikamanager.profile.proxy.data.MyProxyInfoListWapper;
import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfoListWapper;
import com.evvorix.mikamanager.request.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ProfileService {

    /**
     * Takes no arguments, so the request carries only what the shared client adds to every call.
     */
    @POST("/bi/app/my/businessUser")
    Call<MineInfoWrapper> getManagerInfo();

    @POST("/bi/app/my/merchant")
    Call<MineInfoWrapper> getMerchantInfo();

    /**
     * Each map entry becomes one query parameter; ProfileManager builds this map and leaves out
     * unset ids.
     */
    @GET("user/userInfo")
    Call<UserInfo> getCurrentUserInfo(@QueryMap HashMap<String, String> params);

    @GET("user/otherInfo")
    Call<UserInfoWrapper> getOtherUserInfo(@QueryMap HashMap<String, String> params);

    /**
     * Each key of the map becomes the name of one multipart part, with its RequestBody as the
     * content.
     */
    @Multipart
    @POST("user/userInfo")
    Call<UserInfoWrapper> updateLocation(@PartMap HashMap<String, RequestBody> params);

    @FormUrlEncoded
    @POST("user/follow")
    Call<Result> onFollowUser(@Field("method") String method, @Field("followedUserId") int followedUserId);

    @FormUrlEncoded
    @POST("user/follow")
    Call<Result> unFollowUser(@Field("method") String method, @Field("followedUserId") int followedUserId);

    /**
     * Values are turned into form strings by Retrofit. A null value in the map makes Retrofit
     * throw IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("app/home/feedbackAsyn")
    Call<ResultInfo> onFeedback(@FieldMap HashMap<String, Object> params);

    /**
     * The named parts from the map and the prebuilt parts in the list are combined into one
     * multipart body.
     */
    @SuppressWarnings("RetrofitMethodReturnType")
    @Multipart
    @POST("/other/feedback/commit")
    Call<ResultInfo> feedback(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> partList);

    /**
     * The coordinates are written into the form as their decimal string forms.
     */
    @SuppressWarnings("RetrofitMethodReturnType")
    @FormUrlEncoded
    @POST("appAddressStat")
    Call<Result> userAddressStat(@Field("pos_x") double posX, @Field("pos_y") double posY);

    //兑现用户
    @POST("/marketing/convert/withdraw/apply")
    Call<Result> exchange(@Body RequestBody requestBody);

    @POST("/marketing/commission/exchange")
    Call<Result> convert(@Body RequestBody requestBody);

    @POST("/admin/businessUser/registerIntroduce")
    Call<CodeResult> getInviteUrl();

    @POST("/admin/businessUser/registerIntroduce2")
    Call<CodeResult> getSecondInviteUrl();


    @POST("/marketing/openCardRelation/companyIntroduce")
    Call<CodeResult> getCompanyInviteUrl(@Body RequestBody requestBody);

    @POST("/product/broadbandOrder/app/buser/introduceUrl")
    Call<CodeResult> getBroadbandInviteUrl(@Body RequestBody requestBody);

    @POST("/product/tbAppActivity/app/activity/generateActivityLink")
    Call<CodeResult> getActivityInviteUrl(@Body RequestBody requestBody);


    @POST("app/openCardRelation/openCardIntroduce")
    Call<CodeResult> getOpenCardUrl();

    /**
     * This and getCompanyOpenCard post to the same path with the same argument type, so they send
     * identical requests.
     */
    @POST("/product/company/selectCompanyOpenCard")
    Call<CompanyListWapper> getCompanyList(@Body RequestBody requestBody);

    @POST("/product/company/selectCompanyOpenCard")
    Call<CompanyListWapper> getCompanyOpenCard(@Body RequestBody requestBody);


    /**
     * Shares BaseListResult with other screens instead of using a dedicated wrapper type.
     */
    @POST("/product/broadbandCompany/app/selectByCurrentBuser")
    Call<BaseListResult<CompanyInfo>> getBroadbandChannelList(@Body RequestBody requestBody);

    @POST("/product/applycard/detail")
    Call<InviteDetailWrapper> getInviteDetail(@Body RequestBody requestBody);

    /**
     * Relative path, so unlike the slash-prefixed company lookups it resolves under the base URL's
     * path.
     */
    @FormUrlEncoded
    @POST("app/company/selectCompanyOpenCard")
    Call<CompanyCardListWapper> getCompanyCardList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    @POST("user/balance")
    Call<BalanceDetailsListInfoWrapper> balance();

    @POST("/product/tbAppActivity/app/activity/page")
    Call<ActiviteListWrapper> getActiviteList(@Body RequestBody requestBody);

    @POST("user/currency")
    Call<MiCoinDetailsInfoWrapper> currency();

    /**
     * Both commission-list calls decode into MyInviteInfoListWapper, so its "data" shape must
     * serve both paths.
     */
    @POST("/marketing/rebate/commissionLog/selectCompanyComm")
    Call<MyInviteInfoListWapper> getOpenCardList(@Body RequestBody requestBody);


    @POST("/marketing/rebate/commissionLog/selectChildrenMerchantComm")
    Call<MyInviteInfoListWapper> getSecondOpenCardList(@Body RequestBody requestBody);

    @POST("/marketing/saleRelation/connectPage")
    Call<MyProxyInfoListWapper> getMyProxyList(@Body RequestBody requestBody);

    @POST("/marketing/businessRelation/merchantlist")
    Call<SecondProxyInfoListWapper> getSecondProxyList(@Body RequestBody requestBody);

    @POST("/admin/managerCheck/app/role/page")
    Call<ChooseManagerInfoListWrapper> getManagerList(@Body RequestBody requestBody);

    /**
     * exchangeByBankCard and exchangeByAlipay post the same field to the same path, so the server
     * receives identical requests from either.
     */
    @SuppressWarnings("RetrofitMethodReturnType")
    @FormUrlEncoded
    @POST("app/wallet/exchange")
    Call<Result> exchangeByBankCard(@Field("exchangeNum") String exchangeNum);

    @SuppressWarnings("RetrofitMethodReturnType")
    @FormUrlEncoded
    @POST("app/wallet/exchange")
    Call<Result> exchangeByAlipay(@Field("exchangeNum") String exchangeNum);

    /**
     * Changing and recovering the password use different paths but both take a caller-built body.
     */
    @POST("admin/businessUser/changePassword")
    Call<Result> onResetPWD(@Body RequestBody requestBody);

    @POST("admin/businessUser/findPassword")
    Call<Result> onResetPWDWithOutLogin(@Body RequestBody requestBody);

    //新增店铺审核
    @POST("admin/managerCheck/app/checkAdditionInfo")
    Call<AddInfoFilledWapper> getAddInfoFilled();

    /**
     * The form key is companyId whatever the Java parameter is called.
     */
    @POST("/product/mobilePackage/getPackageByCompanyId")
    @FormUrlEncoded
    Call<CardInfoListWapper> getPackageList(@Field("companyId") String compynyId);
}
