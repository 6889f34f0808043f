/*
 * Carries the server's reply to an avatar upload: the stored image's path, empty until set.
 */
package com.smarthome.com.app.bean;

public class UploadAvatarBean {
    //上传后头像的地址
    private String file_path = "";

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
