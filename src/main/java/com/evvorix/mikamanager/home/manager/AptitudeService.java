/*
 * Retrofit endpoints under the merchantCheck and managerCheck paths: fetching and submitting
 * dynamic form templates, fetching and submitting the supplementary-document template, and file
 * upload. Each method returns an unexecuted Call that the caller must execute or enqueue. JSON
 * payloads are passed in as prebuilt RequestBody values, and getAddInfoTemplate posts with no
 * body.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.TemplateAddInfoWrapper;
import com.evvorix.mikamanager.home.data.ImageUploadResult;
import com.evvorix.mikamanager.home.data.TemplateAptitudeWrapper;
import com.evvorix.mikamanager.request.Result;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface AptitudeService {

    /**
     * 根据传递按数组，获取对应资料模板
     *
     * @param param
     * @return
     */
    @POST("/admin/merchantCheck/getDynamicBackInfo")
    Call<TemplateAptitudeWrapper> getDynamicBackInfo(@Body RequestBody param);

    /**
     * 提交商家后台动态资料申请表单（非错误码返回动态表单）
     *
     * @param param
     * @return
     */
    @POST("/admin/merchantCheck/submitDynamicBackInfo")
    Call<Result> commitSellerInfo(@Body RequestBody param);

    /**
     * 获取当前众创员详情
     *
     * @return
     */
    @POST("/admin/managerCheck/app/getManagerList")
    Call<TemplateAptitudeWrapper> getManagerList(@Body RequestBody param);

    /**
     * 提交众创员真实姓名、身份证号码关联关系及实名认证结果
     *
     * @param param
     * @return
     */
    @POST("/admin/managerCheck/app/submitinfo")
    Call<Result> commitManageInfo(@Body RequestBody param);

    /**
     * 获取众创员资质补件模板
     *
     * @return
     */
    @POST("/admin/managerCheck/app/getAdditionList")
    Call<TemplateAddInfoWrapper> getAddInfoTemplate();

    /**
     * 提交众创员资质补件资料
     */
    @POST("/admin/managerCheck/app/submitAdditionInfo")
    Call<Result> commitAddInfo(@Body RequestBody param);

    /**
     * Each map entry is sent as one multipart part whose name is the key and whose content type
     * comes from its RequestBody; a null key or value makes Retrofit throw when the request is
     * built.
     */
    @Multipart
    @POST("/other/file/upload")
    Call<ImageUploadResult> uploadFile(@PartMap HashMap<String, RequestBody> map);

}
