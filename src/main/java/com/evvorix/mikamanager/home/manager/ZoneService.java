/*
 * Area lookups: a GET for the whole province and city list, and a form post for the regions of one
 * city, both parsed into ZoneInfoListWrapper. getRegionList sends its argument as the form field
 * cityCode.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.ZoneInfoListWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ZoneService {

  /**
   * 获取省市列表
   *
   * @return
   */
  @GET("/admin/area/findProvinceAndCity")
  Call<ZoneInfoListWrapper> getZoneList();

  /**
   * 获取区域列表
   *
   * @param cityName
   * @return
   */
  @FormUrlEncoded
  @POST("/admin/area/findZoneByCity")
  Call<ZoneInfoListWrapper> getRegionList(@Field("cityCode") String cityName);
}
