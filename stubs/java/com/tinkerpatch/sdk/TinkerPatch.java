// Stand-in for TinkerPatch's com.tinkerpatch.sdk.TinkerPatch (hot-patch SDK), written from the app's callers.
// There is no patch server: every call is accepted, nothing is fetched or applied, nothing fails.
package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    /**
     * The ApplicationLike is ignored here, whereas the library sets up its patch client from it.
     */
    public static TinkerPatch init(ApplicationLike applicationLike) {
        return INSTANCE;
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}
