/*
 * Declares the Retrofit endpoints for card applications. The list endpoint posts a prebuilt
 * request body, the detail endpoint sends the id as a query parameter on a POST, and the upload
 * endpoint sends a multipart form.
 */
package com.evvorix.mikamanager.profile.apply;

import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfoWrapper;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardListWrapper;
import com.evvorix.mikamanager.profile.apply.data.UploadResult;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation, and each method returns a Call that does nothing until it
 * is executed or enqueued.
 */
public interface ApplyCardService {
    /**
     * 获取申请办卡列表
     *
     * @param params
     * @return
     */
    @POST("/product/buserIdentityApply/page")
    Call<ApplyCardListWrapper> getApplyCardList(@Body RequestBody params);

    /**
     * 获取申请办卡详情
     *
     * @param id
     * @return
     */
    @POST("/product/buserIdentityApply/detail")
    Call<ApplyCardInfoWrapper> getApplyCardDetail(@Query("id") String id);

    /**
     * 上传资料
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("/product/buserIdentityApply/uploadData")
    Call<UploadResult> uploadData(@PartMap HashMap<String, RequestBody> params);
}
