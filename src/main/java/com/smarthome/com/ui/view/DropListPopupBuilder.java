/*
 * Wraps a content view in a focusable PopupWindow sized to its content; each build call creates a
 * new window around the same content view.
 */
package com.smarthome.com.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds the drop-down list window that holds the given content: as high as its content, closed
 * by a touch outside it or the back key.
 */
public class DropListPopupBuilder {
    private final View content;

    public DropListPopupBuilder(Activity activity, View content) {
        this.content = content;
    }

    public PopupWindow build() {
        // The last argument makes the window focusable, which is what lets the back key close it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android versions a PopupWindow without a background ignores outside touches and
        // the back key, so a transparent background is set to keep the content's own look.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
