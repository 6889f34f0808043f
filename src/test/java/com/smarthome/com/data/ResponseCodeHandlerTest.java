/*
 * Pins the message mapping of ResponseCodeHandler. Codes 401, 403 and 500 replace the server's msg
 * with fixed user-facing text, other codes keep it, and code 3 becomes the server-failure text
 * only through handleRawSingleResponse. Both helpers set msg to "server" so a kept message is easy
 * to recognise.
 */
package com.smarthome.com.data;

import static org.junit.Assert.assertEquals;

import com.smarthome.com.base.BaseResponse;
import com.smarthome.com.base.SingleBaseResponse;

import org.junit.Test;

public class ResponseCodeHandlerTest {

    private static BaseResponse<String> list(int code) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg("server");
        return response;
    }

    private static SingleBaseResponse<String> single(int code) {
        SingleBaseResponse<String> response = new SingleBaseResponse<>();
        response.setCode(code);
        response.setMsg("server");
        return response;
    }

    @Test
    public void errorCodesGetUserTextOthersKeepServerText() {
        assertEquals("认证失败,请重新登录后尝试", ResponseCodeHandler.handleBaseResponse(list(401)).getMsg());
        assertEquals("操作失败,请重新尝试", ResponseCodeHandler.handleSingleResponse(single(403)).getMsg());
        assertEquals("服务器响应失败,请稍后尝试", ResponseCodeHandler.handleRawSingleResponse(single(500)).getMsg());
        // Code 1 is not mapped, so the server text "server" passes through unchanged.
        assertEquals("server", ResponseCodeHandler.handleBaseResponse(list(1)).getMsg());
        assertEquals("server", ResponseCodeHandler.handleRawSingleResponse(single(2)).getMsg());
    }

    @Test
    public void codeThreeIsAServerFailureOnlyForRawResponses() {
        assertEquals("服务器响应失败,请稍后尝试", ResponseCodeHandler.handleRawSingleResponse(single(3)).getMsg());
        // The same code 3 keeps "server" in the non-raw single and list handlers.
        assertEquals("server", ResponseCodeHandler.handleSingleResponse(single(3)).getMsg());
        assertEquals("server", ResponseCodeHandler.handleBaseResponse(list(3)).getMsg());
    }
}
