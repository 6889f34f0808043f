/*
 * Mirrors the server envelope with one result object; where it is used raw, as in some presenters,
 * getResult returns plain Object.
 */
package com.smarthome.com.base;

/**
 * Server reply whose result is one object.
 */
public class SingleBaseResponse<T> {

    private int code;
    private String msg;
    private T result;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
