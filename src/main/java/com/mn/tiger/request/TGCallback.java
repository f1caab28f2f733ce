/*
 * Adapts a Retrofit Callback into three hooks: onRequestSuccess for a successful answer with a
 * body, onRequestError for every other outcome, then onRequestOver after either one. onResponse
 * decides between them with hasError, which subclasses may override. onFailure maps the thrown
 * exception to a negative code and a string resource, which is read through the Context. For HTTP
 * errors, the message comes from the body's raw JSON when a TGResult carries it.
 */
package com.mn.tiger.request;

import android.content.Context;

import com.evvorix.mikamanager.R;

import org.json.JSONObject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits an answer into success or error and reports the end of the
 * request once, whichever way it ended.
 */
public abstract class TGCallback<T> implements Callback<T> {

    /**
     * These codes are negative, which keeps transport failures apart from the positive HTTP status
     * codes that onResponse passes to the same hook.
     */
    private static final int ERROR_NO_NETWORK = -1;
    private static final int ERROR_SOCKET_TIMEOUT = -2;
    private static final int ERROR_IO = -3;
    private static final int ERROR_UNKNOWN = -4;

    private Context context;

    public TGCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (hasError(call, response)) {
            onRequestError(response.code(), getErrorMessage(response), response);
        } else {
            onRequestSuccess(response, response.body());
        }
        // Called after either branch, so it runs once for each answer.
        onRequestOver(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        int code;
        int message;
        // Order matters: SocketTimeoutException and the two network exceptions are all
        // IOExceptions, so they are tested before the general IOException case.
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            code = ERROR_NO_NETWORK;
            message = R.string.tiger_http_error_no_network;
        } else if (t instanceof SocketTimeoutException) {
            code = ERROR_SOCKET_TIMEOUT;
            message = R.string.tiger_http_error_socket_timeout;
        } else if (t instanceof IOException) {
            code = ERROR_IO;
            message = R.string.tiger_http_error_ioexception;
        } else {
            code = ERROR_UNKNOWN;
            message = R.string.tiger_http_error_unknown_exception;
        }
        // Without a Context the exception's text is used in place of the localized message; there
        // is no response to pass on here.
        onRequestError(code, context == null ? String.valueOf(t) : context.getString(message), null);
        onRequestOver(call);
    }

    /**
     * An answer is an error when HTTP did not succeed or it has no body.
     */
    public boolean hasError(Call<T> call, Response<T> response) {
        return response == null || !response.isSuccessful() || response.body() == null;
    }

    public abstract void onRequestSuccess(Response<T> response, T result);

    public void onRequestError(int code, String message, Response<T> response) {
    }

    public void onRequestOver(Call<T> call) {
    }

    /**
     * The server's "msg" for an answer with a body, else the HTTP reason.
     */
    private static String getErrorMessage(Response<?> response) {
        Object body = response.body();
        // Example: raw text {"msg":"expired"} gives "expired", JSON without msg gives "", text
        // that is not JSON gives the HTTP reason, and a null body also falls through to the HTTP
        // reason.
        if (body instanceof TGResult && ((TGResult) body).getRawData() != null) {
            try {
                return new JSONObject(((TGResult) body).getRawData()).optString("msg", "");
            } catch (Exception e) {
                return response.message();
            }
        }
        return response.message();
    }
}
