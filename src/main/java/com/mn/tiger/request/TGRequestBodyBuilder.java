package com.mn.tiger.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds request bodies of the kinds the backend reads.
 */
public class TGRequestBodyBuilder {

    private static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain; charset=UTF-8");

    public static RequestBody buildApplicationJson(String json) {
        // A null value becomes an empty JSON-typed body rather than the text "null".
        return RequestBody.create(APPLICATION_JSON, json == null ? "" : json);
    }

    /** A text part or body holding the value as text (strings and numbers alike). */
    public static RequestBody buildTextPlain(Object value) {
        // Numbers are sent as their decimal text, e.g. 12 becomes "12".
        return RequestBody.create(TEXT_PLAIN, value == null ? "" : String.valueOf(value));
    }
}
