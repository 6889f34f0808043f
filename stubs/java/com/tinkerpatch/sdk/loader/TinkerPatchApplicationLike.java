// Stand-in for TinkerPatch's com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike (hot-patch SDK), written from the app's callers.
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.loader.app.ApplicationLike;

public abstract class TinkerPatchApplicationLike extends ApplicationLike {
    /** The ApplicationLike made by the patch loader at start; this build has no patch loader, so null. */
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
