// Replaces Matisse's MimeType (com.zhihu.matisse), written from the app's callers.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of image that may be picked. */
public enum MimeType {
    JPEG("image/jpeg"),
    /**
     * Only JPEG and PNG exist here, while Matisse's enum also lists further image and video types.
     */
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
