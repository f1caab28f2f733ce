/*
 * Home page endpoints: getHomeInfo posts a caller-built JSON body, while getUnReadMsgCount posts
 * with no body to the countUnRead path and is parsed into a PopDataWrapper.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.HomeInfoWrapper;
import com.evvorix.mikamanager.message.data.PopDataWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeService {

  /**
   * 获取首页信息
   *
   * @return
   */
  @POST("/bi/app/client/homeInfo")
  Call<HomeInfoWrapper> getHomeInfo(@Body RequestBody param);


  @POST("/other/message/countUnRead")
  Call<PopDataWrapper> getUnReadMsgCount();
  
}
