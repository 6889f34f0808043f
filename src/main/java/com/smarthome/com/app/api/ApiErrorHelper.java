/*
 * Maps an error to a user-facing message by checking its type in order. HTTP status errors keep
 * their status code; timeouts, connection or host-lookup failures and JSON parse failures get
 * fixed texts; anything else falls back to its own message.
 */
package com.smarthome.com.app.api;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request's error into the text shown to the user.
 */
public class ApiErrorHelper {

    public static String getErrorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "网络请求错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时,请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败,请检查网络";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        // An error with no message of its own shows the generic unknown-error text, so the result
        // is never null.
        return e.getMessage() == null ? "未知错误" : e.getMessage();
    }
}
