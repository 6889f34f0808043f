/*
 * Replaces a response's message with a fixed user-facing text chosen by its code, and returns the
 * same object after changing it. Codes 401, 403 and 500 get authentication, operation and server
 * failure texts; any other code keeps its message.
 */
package com.smarthome.com.data;

import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

public class ResponseCodeHandler {

    public static <T> BaseResponse<T> handleBaseResponse(BaseResponse<T> response) {
        switch (response.getCode()) {
            case 401:
                response.setMsg("认证失败,请重新登录后尝试");
                break;
            case 403:
                response.setMsg("操作失败,请重新尝试");
                break;
            case 500:
                response.setMsg("服务器响应失败,请稍后尝试");
                break;
        }
        return response;
    }

    /**
     * Unlike the other two methods, it also gives code 3 the same server-failure text as 500.
     */
    public static SingleBaseResponse handleRawSingleResponse(SingleBaseResponse response) {
        switch (response.getCode()) {
            case 401:
                response.setMsg("认证失败,请重新登录后尝试");
                break;
            case 403:
                response.setMsg("操作失败,请重新尝试");
                break;
            case 500:
                response.setMsg("服务器响应失败,请稍后尝试");
                break;
            case 3:
                response.setMsg("服务器响应失败,请稍后尝试");
                break;
        }
        return response;
    }

    public static <T> SingleBaseResponse<T> handleSingleResponse(SingleBaseResponse<T> response) {
        switch (response.getCode()) {
            case 401:
                response.setMsg("认证失败,请重新登录后尝试");
                break;
            case 403:
                response.setMsg("操作失败,请重新尝试");
                break;
            case 500:
                response.setMsg("服务器响应失败,请稍后尝试");
                break;
        }
        return response;
    }
}
