package com.evvorix.mikamanager.app;

import com.mn.tiger.log.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the lines of the HTTP log (requests and answers) to the app log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static final Logger LOG = Logger.getLogger(HttpLogger.class);

    @Override
    public void log(String message) {
        // Every line is written at debug level, whatever level the interceptor uses.
        LOG.d(message);
    }
}
