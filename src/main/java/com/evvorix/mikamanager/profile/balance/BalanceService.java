/*
 * Declares the Retrofit HTTP calls for wallet details and commission records. Each method returns
 * a Call that the caller must execute or enqueue. The first three send form-encoded fields, and
 * the last posts a caller-built RequestBody. Leading slashes make every path resolve from the host
 * root.
 */
package com.evvorix.mikamanager.profile.balance;

import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfoWrapper;
import com.evvorix.mikamanager.profile.balance.data.BalanceInfoResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BalanceService {
    @FormUrlEncoded
    @POST("/app/wallet/walletDetail")
    Call<BalanceDetailsInfoWrapper> getBalanceDetail(@Field("id") String id);
    /**
     * By-month and by-day hit the same endpoint: by-month sends the month alone as startTime,
     * while by-day adds endTime to bound the range.
     */
    @FormUrlEncoded
    @POST("/app/wallet/walletDetailList")
    Call<BalanceInfoResult> getBalanceDetailListByMonth(@Field("pageNum") int pageNum,
                                                        @Field("pageSize")int pageSize,@Field("startTime")String month);
    @FormUrlEncoded
    @POST("/app/wallet/walletDetailList")
    Call<BalanceInfoResult> getBalanceDetailListByDay(@Field("pageNum") int pageNum,
                                                        @Field("pageSize")int pageSize,
                                                      @Field("startTime")String startTime,
                                                      @Field("endTime")String endTime
                                                      );
    @POST("/marketing/commissionDetail/app/page")
    Call<BalanceInfoResult> getBalanceDetailList(@Body RequestBody body);



}
