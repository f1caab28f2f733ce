/*
 * Lazily builds one shared OkHttp client and one Retrofit instance whose services report download
 * progress. getTargetService creates each of them once, and every response body from that client
 * is wrapped in a ProgressResponseBody that calls a listener. The listener logs a percentage. If a
 * handler was registered through setProgressHandler, it also copies the numbers into one shared
 * static ProgressBean and hands that bean to the handler. Requests also get default params, an
 * accessToken header, identity encoding and, on newer platforms, a close-connection header.
 */
package com.evvorix.mikamanager.download;

import android.os.Build;
import android.util.Log;

import com.evvorix.mikamanager.app.CookiesManager;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.misc.ServerUrls;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.google.gson.Gson;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ProgressXTRetrofit extends XTRetrofit {
    private static OkHttpClient HTTP_CLIENT;
    private static Retrofit RETROFIT;

    /**
     * One bean is reused for every progress callback, so a bean already handed to the handler is
     * overwritten by later updates.
     */
    private static ProgressBean progressBean = new ProgressBean();

    /**
     * Null until setProgressHandler is called; while it is null, progress is only logged.
     */
    private static ProgressHandler mProgressHandler;

    public static <T> T getTargetService(final Class<T> target) {

        // Double-checked creation. The outer test skips locking once the client exists, and the
        // inner test stops two threads that both saw null from each building a client.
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
                    // Retrofit is bound to the progress client, so every service returned here
                    // reports download progress.
                    RETROFIT = new Retrofit.Builder().baseUrl(ServerUrls.SERVER_URL).client(HTTP_CLIENT)
                            .addConverterFactory(new GsonConverterFactory(new Gson())).build();
                }
            }
        }
        return RETROFIT.create(target);
    }

    protected static OkHttpClient createHttpClient() {

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Guards the division, so a zero or negative length skips logging. For example,
                // 512 of 2048 bytes gives (100*512)/2048 = 25, logged as "25% done".
                if (contentLength > 0) {
                    Log.d("progress:", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                }
                if (mProgressHandler == null) {
                    return;
                }

                progressBean.setBytesRead(bytesRead);
                progressBean.setContentLength(contentLength);
                progressBean.setDone(done);
                mProgressHandler.sendMessage(progressBean);

            }
        };

        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = appendParams(chain.request(), getDefaultParams());
                        // a signed-out user (update offered on the login screen) has no token
                        String token = MikaAuthorization.getAccessToken(TGApplicationProxy.getApplication());
                        // When there is no token the header is still sent, with an empty value.
                        request = request.newBuilder()
                                .addHeader("accessToken", token == null ? "" : token).build();

                        // Identity encoding asks the server for an uncompressed body, so the bytes
                        // read can be compared with the reported content length.
                        request = request.newBuilder().addHeader("Accept-Encoding", "identity").build();
                        // SDK_INT above 13 means API 14 or later; on those versions each request
                        // asks the server to close the connection after the response.
                        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                            request = request.newBuilder().addHeader("Connection", "close").build();
                        }

                        Response originalResponse = chain.proceed(request);

                        // Only the body is replaced and the status and headers are kept. Progress
                        // fires as the caller reads the wrapped body, not during this call.
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener)).build();

                    }
                }).cookieJar(CookiesManager.getInstance())
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Replaces the process-wide handler for all later progress; passing null stops forwarding.
     */
    public static void setProgressHandler(ProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }
}
