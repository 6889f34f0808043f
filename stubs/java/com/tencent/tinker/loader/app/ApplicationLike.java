// Stand-in for Tinker's com.tencent.tinker.loader.app.ApplicationLike (hot-patch SDK), written from the app's callers.
package com.tencent.tinker.loader.app;

/** The application as the patch loader sees it; without a patch loader there is none. */
public abstract class ApplicationLike {
}
