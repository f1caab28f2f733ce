/*
 * Store endpoints: paged store lists for a zone and for my stores, category lookup, and creating,
 * updating, linking and reading a single store. Every method except getStoreDetail takes a
 * caller-built JSON RequestBody. The two list calls share StoreListInfoWrapper, and create and
 * detail share StoreInfoWrapper.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.CategoryInfoListWrapper;
import com.evvorix.mikamanager.home.data.StoreInfoWrapper;
import com.evvorix.mikamanager.home.data.StoreListInfoWrapper;
import com.evvorix.mikamanager.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getStoreDetail places storeId, URL-encoded, into the {id} segment of the path; a null storeId
 * makes Retrofit throw when the request is built.
 */
public interface StoreService {

    /**
     * 商圈下的商家推荐
     *
     * @return
     */
    @POST("/admin/store/page")
    Call<StoreListInfoWrapper> getZoneStoreList(@Body RequestBody param);

    /**
     * 店铺分类
     *
     * @return
     */
    @POST("/admin/codeTable/getByCodeType")
    Call<CategoryInfoListWrapper> getCategoryList(@Body RequestBody param);

    /**
     * 创建店铺
     *
     * @return
     */
    @POST("/admin/store/insert")
    Call<StoreInfoWrapper> createStore(@Body RequestBody param);

    /**
     * 我的店铺
     */
    @POST("/admin/store/connectPage")
    Call<StoreListInfoWrapper> getMyStoreList(@Body RequestBody param);

    /**
     * 编辑店铺信息
     *
     * @param param
     * @return
     */
    @POST("/admin/store/update")
    Call<Result> update(@Body RequestBody param);

    /**
     * 关联店铺
     *
     * @param param
     * @return
     */
    @POST("/admin/store/connect")
    Call<Result> claimStore(@Body RequestBody param);

    /**
     * 获取商户详情
     *
     * @return
     */
    @POST("/admin/store/{id}")
    Call<StoreInfoWrapper> getStoreDetail(@Path("id") String storeId);


}
