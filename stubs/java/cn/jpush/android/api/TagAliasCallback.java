// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push service SDK), written from the app's callers.
package cn.jpush.android.api;

import java.util.Set;

/** Answers an alias or tag setting: code 0 means done. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
