// Replaces XUpdate's listener.OnUpdateFailureListener, written from the app's callers.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
