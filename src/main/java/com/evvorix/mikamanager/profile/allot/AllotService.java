/*
 * Declares the Retrofit HTTP endpoints that the allot screens use to page numbers and sellers,
 * fetch keyword suggestions, allot numbers in batch and read allot records with their details.
 * Each method returns an unexecuted Call whose result type Retrofit's converter builds from the
 * response, so callers must enqueue or execute it themselves.
 */
package com.evvorix.mikamanager.profile.allot;

import com.evvorix.mikamanager.data.BaseResult;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordListWrapper;
import com.evvorix.mikamanager.profile.allot.data.AllotResultInfo;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.evvorix.mikamanager.profile.allot.data.PoolNumberListWrapper;
import com.evvorix.mikamanager.profile.allot.data.RecordDetailListWrapper;
import com.evvorix.mikamanager.profile.allot.data.SellerListWrapper;
import com.evvorix.mikamanager.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most calls are POSTs that take a prebuilt RequestBody, so the caller builds the payload and its
 * media type. scanSeller is the only GET, and it sends its argument as the phoneNum query
 * parameter. getCollectState and updateSwithState share one path and send no body.
 */
public interface AllotService {

    /**
     * 请求待分配的号码列表
     */
    @POST("/product/pnumbertemp/app/manager/page")
    Call<PoolNumberListWrapper> getPoolNumberList(@Body RequestBody body);

    /**
     * 查询待分配号码关键字列表
     */
    @POST("/product/pnumbertemp/app/manager/fuzzyQueryPhoneNum")
    Call<BaseListResult<String>> getKeywordList(@Body RequestBody body);

    /**
     * 将前置号码分配给商家
     */
    @POST("/product/virtualPoolBuser/app/manager/assignInBatch")
    Call<BaseResult<AllotResultInfo>> allot(@Body RequestBody body);

    /**
     * 获取全部分配记录列表
     */
    @POST("/product/virtualPoolBuser/app/assginLog/page")
    Call<AllotRecordListWrapper> getAllRecordList(@Body RequestBody body);

    /**
     * 进入分配记录详情
     */
    @POST("/product/virtualPoolBuser/app/assginLog/detailPage")
    Call<RecordDetailListWrapper> getNumberResultList(@Body RequestBody body);

    /**
     * 获取待分配商家列表
     */
    @POST("/product/virtualPoolBuser/app/manager/page")
    Call<SellerListWrapper> getAllotSellerList(@Body RequestBody body);

    /**
     * 上传扫描结果查询商家信息
     */
    @GET("/product/virtualPoolBuser/queryNumberBindRelation")
    Call<BaseResult<AllotSellerInfo>> scanSeller(@Query("phoneNum") String qrCode);

    /**
     * 查询商家关键字列表
     */
    @POST("/product/virtualPoolBuser/app/manager/getMerchantByKeyword")
    Call<BaseListResult<String>> getSellerKeywordList(@Body RequestBody body);

    /**
     * @return 拉取功能是否开启
     */
    @POST("/marketing/commissionDetail/app/page")
    Call<Result> getCollectState();

    /**
     * 更新功能开关状态
     */
    @POST("/marketing/commissionDetail/app/page")
    Call<Result> updateSwithState();

}
