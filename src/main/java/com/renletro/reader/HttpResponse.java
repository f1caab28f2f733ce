/*
 * Holds an HTTP status code and body text in final fields, built by HttpClient.post and read by
 * AuthClient.
 */
package com.renletro.reader;

/** Status and body of one HTTP answer. */
public class HttpResponse {
    private final int statusCode;
    private final String body;

    HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int statusCode() {
        return statusCode;
    }

    public String body() {
        return body;
    }
}
