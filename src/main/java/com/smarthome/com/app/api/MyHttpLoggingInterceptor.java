/*
 * An OkHttp interceptor that passes every request and response through unchanged and hands text
 * about them to a LogListener. The level decides how much is read: NONE skips all work, BASIC
 * reports only the method, URL and status, and BODY also copies out the request and response
 * bodies. A 401 body is read at any level above NONE so that its reason can reach the listener.
 */
package com.smarthome.com.app.api;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports each request and its response to a LogListener: the request as ("--> METHOD url", body)
 * and the response as (HTTP code, body). For a 401 the second text is the body's "msg", the reason
 * shown to the user.
 */
public class MyHttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {NONE, BASIC, BODY}

    public interface LogListener {
        void log(String message, String messageString);
    }

    private final LogListener listener;
    /**
     * volatile, so a level set on one thread is seen by calls running on OkHttp's threads.
     */
    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor(LogListener listener) {
        this.listener = listener;
    }

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String requestBody = "";
        // Multipart bodies such as the avatar upload are skipped and leave the text empty; writeTo
        // into a Buffer copies the body without sending it.
        if (level == Level.BODY && request.body() != null && !(request.body() instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            requestBody = buffer.readString(UTF8);
        }
        listener.log("--> " + request.method() + " " + request.url(), requestBody);
        Response response = chain.proceed(request);
        String body = "";
        ResponseBody responseBody = response.body();
        if ((level == Level.BODY || response.code() == 401) && responseBody != null) {
            BufferedSource source = responseBody.source();
            // request(Long.MAX_VALUE) buffers the whole response, and reading from a clone of that
            // buffer leaves the original bytes in place for the code that reads the body after
            // this interceptor.
            source.request(Long.MAX_VALUE);
            MediaType contentType = responseBody.contentType();
            body = source.buffer().clone().readString(contentType == null ? UTF8 : contentType.charset(UTF8));
        }
        if (response.code() == 401) {
            try {
                // optString falls back to the whole body when the JSON has no msg, so a body such
                // as {"code":401} is passed on in full.
                body = new JSONObject(body).optString("msg", body);
            } catch (JSONException e) {
                // not JSON: the body itself is the reason
            }
        }
        listener.log(String.valueOf(response.code()), body);
        return response;
    }
}
