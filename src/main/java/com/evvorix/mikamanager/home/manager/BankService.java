/*
 * Declares two form-encoded Retrofit posts: the bank list, which sends bankCode as the field code
 * and reuses the category list response type, and the bound payout card change. Each @Field
 * argument becomes a URL-encoded name=value pair in the body, and Retrofit leaves out any null
 * argument.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.BankInfoWrapper;
import com.evvorix.mikamanager.home.data.CategoryInfoListWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BankService {

  /**
   * 获取银行列表
   *
   * @return
   */
  @FormUrlEncoded
  @POST("/app/store/queryCategory")
  Call<CategoryInfoListWrapper> getBankList(@Field("code") String bankCode);

  /**
   * 更换收款银行卡
   *
   * @param bankNo
   * @param bankName
   * @param bankPhone
   * @return
   */
  @FormUrlEncoded
  @POST("/app/home/changeBankCard")
  Call<BankInfoWrapper> changeBindCard(@Field("bankNumber") String bankNo,
                                       @Field("belongBank") String bankName, @Field("bankMobile") String bankPhone,
                                       @Field("bankNumber") String bankNoRepeat);
}
