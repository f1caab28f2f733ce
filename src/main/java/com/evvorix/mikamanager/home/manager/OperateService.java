/*
 * One body-less POST that fetches the operation analysis as monthly, weekly and daily figures in
 * an OperateInfoTotalWrapper.
 */
package com.evvorix.mikamanager.home.manager;

import com.evvorix.mikamanager.home.data.OperateInfoTotalWrapper;

import retrofit2.Call;
import retrofit2.http.POST;

public interface OperateService {

    @POST("/bi/app/operation/analysis")
    Call<OperateInfoTotalWrapper> getOperateInfoTotal();

}
