/*
 * Wraps a response made of an int code, a message and a nested Result carrying values about a
 * downloadable package. Result is a non-static inner class, so every Result instance is bound to
 * an enclosing UpdateBean and cannot be created with a plain new Result() from outside it.
 */
package com.smarthome.com.app.bean;

public class UpdateBean {

    private int code;
    private String msg;
    /**
     * result has no default and stays null until setResult runs, so callers of getResult() need a
     * null check before reading its fields.
     */
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public class Result {

        /**
         * These names start with capitals and keep them in their accessors; for example, field
         * DownloadUrl pairs with getDownloadUrl(). None has a default, so strings read null and
         * numbers read 0 until set.
         */
        private String DownloadUrl;
        private int UpdateStatus;
        private int VersionCode;
        private String VersionName;
        private String ModifyContent;
        private String ApkMd5;
        private double ApkSize;

        public String getApkMd5() {
            return ApkMd5;
        }

        public double getApkSize() {
            return ApkSize;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public String getModifyContent() {
            return ModifyContent;
        }

        public int getUpdateStatus() {
            return UpdateStatus;
        }

        public int getVersionCode() {
            return VersionCode;
        }

        public String getVersionName() {
            return VersionName;
        }

        public void setApkMd5(String ApkMd5) {
            this.ApkMd5 = ApkMd5;
        }

        public void setApkSize(double ApkSize) {
            this.ApkSize = ApkSize;
        }

        public void setDownloadUrl(String DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

        public void setModifyContent(String ModifyContent) {
            this.ModifyContent = ModifyContent;
        }

        public void setUpdateStatus(int UpdateStatus) {
            this.UpdateStatus = UpdateStatus;
        }

        public void setVersionCode(int VersionCode) {
            this.VersionCode = VersionCode;
        }

        public void setVersionName(String VersionName) {
            this.VersionName = VersionName;
        }
    }
}
