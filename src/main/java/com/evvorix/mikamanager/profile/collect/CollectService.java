/*
 * A Retrofit interface for two POST endpoints that take a raw JSON body. One returns the
 * business's SwitchInfo settings. The other saves new settings and returns a string result.
 */
package com.evvorix.mikamanager.profile.collect;

import com.evvorix.mikamanager.data.BaseResult;
import com.evvorix.mikamanager.profile.collect.data.SwitchInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CollectService {
    @POST("/admin/businessUser/getBusinessSetting")
    Call<BaseResult<SwitchInfo>> getCollectState(@Body RequestBody body);

    @POST("/admin/businessUser/businessSetting")
    Call<BaseResult<String>> updateSwithState(@Body RequestBody body);
}
