/*
 * Sends one form-encoded POST per call and returns the reply as text. request builds the body from
 * the key=value strings, opens a connection with fixed ten-second connect and read timeouts,
 * writes the body and reads the whole reply into memory only on status 200. Every failure is
 * logged through Logger and turned into null, so callers check only for null.
 */
package com.alraren.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP for the IR and channel calls; callers run it on worker threads. Each "key=value"
 * entry is URL-encoded and the form is POSTed to the request URL.
 */
public class HttpUtil {
    private static final String TAG = HttpUtil.class.getSimpleName();
    private static final int TIMEOUT_MS = 10000;

    /**
     * The context is not stored; an instance holds no state.
     */
    public HttpUtil(Context context) {
    }

    /** @return the reply body, or null when the request fails or the server answers an error status */
    public String request(String url, List<String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // Each entry is split at its first '=' only, so "a=b=c" sends key "a" with value
            // "b=c"; an entry without '=' gives indexOf -1, substring then throws, and the catch
            // below returns null.
            for (String param : params) {
                int eq = param.indexOf('=');
                // '&' goes only between entries, never before the first; an empty list sends an
                // empty body.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.substring(0, eq), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.substring(eq + 1), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.log(TAG, "HTTP " + conn.getResponseCode() + " from " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Stops when read returns -1 at the end of the stream; the 4096-byte buffer only
            // limits how much each pass copies.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            Logger.log(TAG, "request failed: " + e);
            return null;
        } finally {
            // conn is still null when the failure came before the connection was opened, such as
            // an entry without '=' or a malformed URL.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
