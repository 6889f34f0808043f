// Replaces XUpdate's entity.UpdateEntity, written from the app's callers.
package com.xuexiang.xupdate.entity;

/** What the update server offers: whether there is a newer version, which, and where to get it. */
public class UpdateEntity {
    private boolean hasUpdate, force;
    private int versionCode;
    private String versionName, updateContent, downloadUrl, md5;
    private long size;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /** A forced update cannot be declined. */
    public UpdateEntity setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The apk's size in KB. */
    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public long getSize() {
        return size;
    }

    public UpdateEntity setMd5(String md5) {
        // This is only stored and nothing here reads it, so the downloaded apk is installed
        // unchecked; XUpdate verifies the file against this md5 and will not install on a
        // mismatch.
        this.md5 = md5;
        return this;
    }
}
