/*
 * Gives Retrofit converters that read and write JSON through one Gson instance. Reading takes the
 * whole body as text and parses it into the requested type. When the result is a TGResult, that
 * text is stored on it, and the body is closed afterwards. Writing serializes the value with its
 * declared type and sends it as UTF-8 application/json.
 */
package com.mn.tiger.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON converters for Retrofit through Gson; a response read into a TGResult keeps its raw text
 * (TGResult.getRawData) so a caller can read it again as another type.
 */
public class GsonConverterFactory extends Converter.Factory {

    private static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so a ResponseBody
        // is left to another converter.
        if (type == ResponseBody.class) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // The body is read into a string first so the same text can be both parsed and
                    // kept; the finally block closes the body even when parsing throws.
                    String raw = value.string();
                    Object result = gson.fromJson(raw, type);
                    if (result instanceof TGResult) {
                        ((TGResult) result).setRawData(raw);
                    }
                    return result;
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Same rule as for responses: a body that is already a RequestBody is left to another
        // converter.
        if (type == RequestBody.class) {
            return null;
        }
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Uses the parameter's declared type rather than the value's runtime class, so
                // Gson sees its generic arguments.
                return RequestBody.create(APPLICATION_JSON, gson.toJson(value, type));
            }
        };
    }
}
