// Replaces SmartRefreshLayout's constant.SpinnerStyle, written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves during a pull: Translate slides it down above the content. */
public enum SpinnerStyle {
    /**
     * Only Translate exists here, while the library's enum also has Scale, FixedBehind, FixedFront
     * and MatchLayout.
     */
    Translate
}
