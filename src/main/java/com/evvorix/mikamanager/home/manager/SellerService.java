/*
 * Declares one body-less POST to the merchant list path, whose response Gson parses into a
 * SellerListInfoWrapper.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.SellerListInfoWrapper;

import retrofit2.Call;
import retrofit2.http.POST;

public interface SellerService {


    /**
     * 获取商家列表
     *
     * @return
     */
    @POST("/app/businessRelation/merchantlist")
    Call<SellerListInfoWrapper> getSellerList();


}
