/*
 * Mirrors the server envelope of code, msg and a list result; result stays null when the reply
 * carries none, so callers cannot count on an empty list.
 */
package com.smarthome.com.base;

import java.util.List;

/**
 * Server reply whose result is a list.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private List<T> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
