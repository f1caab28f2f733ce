/*
 * Withdrawal account endpoints in two parallel pairs, one under merchantCheck and one under
 * managerCheck. In each pair, one call reads the account info with a body-less POST into
 * WithdrawInfoWrapper. The other changes the payout card by posting a RequestBody and gets back a
 * plain Result.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.WithdrawInfoWrapper;
import com.evvorix.mikamanager.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WithdrawService {

    /**
     * 获取商家账户信息
     *
     * @return
     */
    @POST("/admin/merchantCheck/getWithdrawInfo")
    Call<WithdrawInfoWrapper> getSellerWithdarwInfo();

    /**
     * 更换商家账户收款银行卡
     *
     * @return
     */
    @POST("/admin/merchantCheck/updateWithdrawInfo")
    Call<Result> modifySellerWithdrawInfo(@Body RequestBody param);


    /**
     * 获取众创员账户信息
     *
     * @return
     */
    @POST("/admin/managerCheck/getWithdrawInfo")
    Call<WithdrawInfoWrapper> getManagerWithdarwInfo();

    /**
     * 更换众创员账户收款银行卡
     *
     * @return
     */
    @POST("/admin/managerCheck/updateWithdrawInfo")
    Call<Result> modifyManagerWithdrawInfo(@Body RequestBody param);

}
