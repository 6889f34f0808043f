/*
 * Re-exports two generated attribute arrays as constants so custom views can read their attributes
 * from one place; the private constructor prevents instances.
 */
package com.smarthome.com.res;

import com.smarthome.com.R;

/**
 * The attribute sets the app's custom views read (declared in res/values/attrs.xml).
 */
public final class Styleables {
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int[] CircleRelativeLayoutLayout = R.styleable.CircleRelativeLayoutLayout;

    private Styleables() {
    }
}
