package com.mn.tiger.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Base of the app's Retrofit holders: puts the default parameters on every request.
 */
public class TGRetrofit {

    /**
     * The request with each parameter added to its query string; null values are left out.
     */
    protected static Request appendParams(Request request, Map<String, String> params) {
        // When there is nothing to add, the same request object is returned.
        if (params == null || params.isEmpty()) {
            return request;
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                // Appends without replacing: "?a=1" with {a: 2} becomes "?a=1&a=2". Keys and
                // values are URL-encoded.
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return request.newBuilder().url(url.build()).build();
    }
}
