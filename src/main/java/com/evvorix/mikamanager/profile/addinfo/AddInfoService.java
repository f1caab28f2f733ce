/*
 * Declares two POST calls that each take a JSON body: one returns the province and city list as
 * AreaInfo items, the other the channel types for a city code.
 */
package com.evvorix.mikamanager.profile.addinfo;

import com.evvorix.mikamanager.profile.addinfo.data.AreaInfo;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 添加信息请求接口请求
 */
public interface AddInfoService {

    @POST("/admin/area/findProvinceAndCity")
    Call<BaseListResult<AreaInfo>> getAreaList(@Body RequestBody jsonBody);


    @POST("/admin/companyType/getByCityCode")
    Call<BaseListResult<MyChannelInfo>> getChannelType(@Body RequestBody jsonBody);
}
