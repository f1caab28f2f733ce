/*
 * Declares three Retrofit POST calls for paged order lists, each taking a request body the caller
 * has already built. The invite-new and broadband lists share InviteOrderListResultWrapper as
 * their answer type, while the open-card list has a type of its own.
 */
package com.evvorix.mikamanager.order;

import com.evvorix.mikamanager.order.data.InviteOrderListResultWrapper;
import com.evvorix.mikamanager.order.data.OpenCardOrderListResultWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 订单列表；请求体为 JSON：page、limit 和可选的筛选条件
 */
public interface OrderService {

    @POST("/product/applycard/page")
    Call<OpenCardOrderListResultWrapper> getOpenCardOrderList(@Body RequestBody requestBody);

    @POST("/product/tbAppActivity/app/order/page")
    Call<InviteOrderListResultWrapper> getInviteNewOrderList(@Body RequestBody requestBody);

    @POST("/product/broadbandOrder/app/buser/page")
    Call<InviteOrderListResultWrapper> getBroadbandOrderList(@Body RequestBody requestBody);
}
