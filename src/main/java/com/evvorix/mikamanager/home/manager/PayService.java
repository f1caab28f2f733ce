/*
 * Single scan-to-pay endpoint: the caller builds the order request as a RequestBody and receives
 * the result as a CollectionResultWrapper.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.CollectionResultWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayService {

  /**
   * 扫码支付
   *
   * @param param
   * @return
   */
  @POST("/order/qrCodeOrder/buildOrder")
  Call<CollectionResultWrapper> scanPay(@Body RequestBody param);
}
