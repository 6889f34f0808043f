// Replaces XUpdate's entity.UpdateError, written from the app's callers.
package com.xuexiang.xupdate.entity;

/**
 * Why an update check or update ended without installing: 2000 the request failed, 2001 no wifi,
 * 2004 no newer version, 2005 empty answer, 2006 the answer could not be parsed, 2008 no download
 * folder, 4000 the download failed, 5000 the install could not start.
 */
public class UpdateError {
    private final int code;
    private final String detail;

    public UpdateError(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", detail=" + detail + "}";
    }
}
