// Replaces Matisse's internal.entity.CaptureStrategy, written from the app's callers.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker is stored: public or private storage, shared through this FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
