/*
 * Hides the soft keyboard for the window holding the given view, getting the input method service
 * from the view's own context; nothing happens when that service is unavailable.
 */
package com.smarthome.com.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *键盘工具类
 */

public class KeyboardUtils {

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
