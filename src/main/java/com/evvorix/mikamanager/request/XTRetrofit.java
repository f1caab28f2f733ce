/*
 * Builds the app's single OkHttp client and Retrofit instance and hands out service proxies from
 * them. getTargetService creates the client first, then Retrofit bound to ServerUrls.SERVER_URL
 * with a Gson converter, and reuses both for every later call. Each request gets the default
 * parameters appended, is then logged in full, and then gets an Authorization header when an
 * access token exists. Cookies are kept by CookiesManager.
 */
package com.evvorix.mikamanager.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.evvorix.mikamanager.app.CookiesManager;
import com.evvorix.mikamanager.app.HttpLogger;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.misc.ServerUrls;
import com.google.gson.Gson;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.GsonConverterFactory;
import com.mn.tiger.request.TGRetrofit;
import com.mn.tiger.utility.Commons;
import com.mn.tiger.utility.PackageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class XTRetrofit extends TGRetrofit {
	private static Retrofit RETROFIT;
	private static OkHttpClient HTTP_CLIENT;

	/**
	 * The client must exist before Retrofit is built, since the builder takes it; each null test
	 * is repeated inside the lock so threads that race past the first test create only one
	 * instance.
	 */
	public static <T> T getTargetService(Class<T> cls) {
		if (HTTP_CLIENT == null) {
			synchronized (XTRetrofit.class) {
				if (HTTP_CLIENT == null) {
					HTTP_CLIENT = createHttpClient();
				}
			}
		}

		if (RETROFIT == null) {
			synchronized (XTRetrofit.class) {
				if (RETROFIT == null) {
					RETROFIT = new Retrofit.Builder()
									.baseUrl(ServerUrls.SERVER_URL)
									.client(HTTP_CLIENT)
									.addConverterFactory(new GsonConverterFactory(new Gson()))
									.build();
				}
			}
		}

		return RETROFIT.create(cls);
	}

	/**
	 * Network interceptors run in the order they are added, so the logger records each request
	 * before TokenHeaderInterceptor adds Authorization; failed connections are retried, with 20
	 * second connect and write timeouts and a 30 second read timeout.
	 */
	protected static OkHttpClient createHttpClient() {
		HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
		logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		return new OkHttpClient.Builder()
						.addInterceptor(new Interceptor() {
							// A fresh default parameter map is built for every call and passed
							// with the request to appendParams; the request it returns is the one
							// sent on.
							@Override
							public Response intercept(Chain chain) throws IOException {
								//position一:在这儿可以添加必要的参数,比如token等
								Request request =
												appendParams(chain.request(), getDefaultParams());
								Request.Builder builder =
												request.newBuilder().addHeader(
																"Cookie",
																"" +
																"add cookies here").addHeader(
																"Content-Type" ,
																"application/json; charset=UTF-8");
								return chain.proceed(request);
							}
						})
						.addNetworkInterceptor(logInterceptor)
						//服务器需要的请求头（添加Authorization 校验值）
						.addNetworkInterceptor(new TokenHeaderInterceptor())
						//添加Cookie到Header中
						.cookieJar(CookiesManager.getInstance())
						.retryOnConnectionFailure(true)
						.readTimeout(30, TimeUnit.SECONDS)
						.writeTimeout(20, TimeUnit.SECONDS)
						.connectTimeout(20, TimeUnit.SECONDS)
						.build();
	}

	/**
	 * deviceId and version are added only when READ_PHONE_STATE is granted; channel is read
	 * through PackageUtils.getMetaData, phoneSystem from the OS release string, and the other keys
	 * are fixed.
	 */
	protected static HashMap<String, String> getDefaultParams() {
		HashMap<String, String> originalParams = new HashMap<String, String>();

		Context context = TGApplicationProxy.getApplication();
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
						== PackageManager.PERMISSION_GRANTED) {
			originalParams.put("deviceId", Commons.getLocalDeviceID(context));
			originalParams.put("version",
							PackageUtils.getPackageInfoByName(context,
											context.getPackageName()).versionName);
		}
		originalParams.put("channel", PackageUtils.getMetaData(context, "channel"));
		originalParams.put("client_id","YOUR_CLIENT_ID");
		originalParams.put("client_secret","YOUR_CLIENT_SECRET");
		originalParams.put("phoneSystem",Build.VERSION.RELEASE);//操作系统版本
		originalParams.put("platform","android");//应用平台
		originalParams.put("versionCode","2");
		originalParams.put("curAppVersionCode","2");
		return originalParams;
	}

	private static HashMap<String, String> getHeaderParams(){
		HashMap<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("accessToken", MikaAuthorization.getAccessToken(TGApplicationProxy.getApplication()));
		return  headerParams;
	}

	/**
	 * A null or empty token leaves the request untouched; otherwise header() sets Authorization to
	 * the token type, a space and the token, replacing any earlier value, e.g. type Bearer and
	 * token abc give Bearer abc.
	 */
	public static class TokenHeaderInterceptor  implements Interceptor {

		@Override
		public Response intercept(Interceptor.Chain chain) throws IOException {

			String token = MikaAuthorization.getAccessToken(TGApplicationProxy.getApplication());
			if (TextUtils.isEmpty(token)) {
				Request originalRequest = chain.request();
				return chain.proceed(originalRequest);
			} else {
				Request originalRequest = chain.request();
				String lastToken = MikaAuthorization.getTokenType(TGApplicationProxy.getApplication()) + " " +token;
				Request updateRequest = originalRequest.newBuilder()
						.header("Authorization",lastToken).build();
				return chain.proceed(updateRequest);

			}
		}
	}
}
