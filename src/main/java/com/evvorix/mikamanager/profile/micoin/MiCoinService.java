/*
 * Retrofit declarations for the mi-coin endpoints: three post the user id as the form field
 * buserId, and the paged list sends a prebuilt request body.
 */
package com.evvorix.mikamanager.profile.micoin;

import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfoWrapper;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinInfo;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinInfoResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MiCoinService {

    @FormUrlEncoded
    @POST("/marketing/commission/getWalletAmount")
    Call<MiCoinInfo> getCurrentBalance(@Field("buserId") String buserCode);

    @FormUrlEncoded
    @POST("/marketing/commission/getTotalCommission")
    Call<MiCoinInfo> getCurrentMicoin(@Field("buserId") String buserCode);

    /**
     * Shares its path with getCurrentMicoin; only the reply type differs, here read as
     * MiCoinDetailsInfoWrapper.
     */
    @FormUrlEncoded
    @POST("/marketing/commission/getTotalCommission")
    Call<MiCoinDetailsInfoWrapper> getMicoinDetail(@Field("buserId") String buserCode);

    @POST("/marketing/commissionDetail/app/page")
    Call<MiCoinInfoResult> getMicoinDetailList(@Body RequestBody body);
}
