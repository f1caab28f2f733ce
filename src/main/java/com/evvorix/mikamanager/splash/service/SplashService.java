/*
 * Retrofit interface: checkUpdate POSTs the given body to a path relative to the base URL, and
 * downloadApk GETs any absolute URL given at call time as a raw ResponseBody.
 */
package com.evvorix.mikamanager.splash.service;

import com.evvorix.mikamanager.splash.data.AppVersionInfoWrapper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SplashService {

    @POST("other/versionItem/checkUpdate")
    Call<AppVersionInfoWrapper> checkUpdate(@Body RequestBody body);

    @GET
    Call<ResponseBody> downloadApk(@Url String url);

}
