/*
 * Sends one form-encoded POST and collects the whole answer as UTF-8 text in an HttpResponse.
 * Statuses of 400 and above still return a response, read from the error stream; exceptions from
 * connecting, writing, reading or a malformed URL are logged and give null.
 */
package com.renletro.reader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Form POST to the auth server; null when the host cannot be reached. */
public class HttpClient {
    public static HttpResponse post(String url, String body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take at most 5 s and each read at most 10 s; exceeding either throws,
            // which leads to null.
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream os = c.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.close();
            int code = c.getResponseCode();
            // When the error stream is null the body stays empty.
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1)
                    out.write(buf, 0, n);
                in.close();
            }
            return new HttpResponse(code, out.toString("UTF-8"));
        } catch (Exception e) {
            AppLog.error("HttpClient", url + ": " + e.getMessage());
            return null;
        } finally {
            // Disconnecting in finally releases the connection on success and on failure.
            if (c != null)
                c.disconnect();
        }
    }
}
