/*
 * Does ARGB colour arithmetic on packed ints. compositeColors splits both colours into channels,
 * blends the alpha first and then each colour channel using that result alpha, and packs the
 * channels back into one int. setAlphaComponent swaps only the alpha byte and keeps the colour
 * bits.
 */
package com.scwang.smartrefresh.layout.util;

import android.graphics.Color;

public final class ColorUtils {

    // Composites the first color over the second one.
    public static int compositeColors(int overlayColor, int baseColor) {
        int baseOpacity = Color.alpha(baseColor);
        int overlayOpacity = Color.alpha(overlayColor);

        // Result alpha is a + b − a·b/255, so 128 over 128 gives 255 − (127·127)/255 = 255 − 63 =
        // 192, and an opaque layer on either side gives 255.
        int finalOpacity = compositeAlpha(overlayOpacity, baseOpacity);
        // Example: red 255 at alpha 128 over red 0 at alpha 255 gives a final alpha of 255 −
        // (0·127)/255 = 255 and a red of (255·255·128 + 0)/(255·255) = 128.
        int finalRed = compositeComponent(Color.red(overlayColor), overlayOpacity, Color.red(baseColor), baseOpacity, finalOpacity);
        int finalGreen = compositeComponent(Color.green(overlayColor), overlayOpacity, Color.green(baseColor), baseOpacity, finalOpacity);
        int finalBlue = compositeComponent(Color.blue(overlayColor), overlayOpacity, Color.blue(baseColor), baseOpacity, finalOpacity);

        return Color.argb(finalOpacity, finalRed, finalGreen, finalBlue);
    }

    private static int compositeAlpha(int overlayOpacity, int baseOpacity) {
        return 255 - (((255 - baseOpacity) * (255 - overlayOpacity)) / 255);
    }

    private static int compositeComponent(int overlayColor, int overlayOpacity,
            int baseColor, int baseOpacity, int finalOpacity) {

        // Zero only when both inputs are fully transparent; returning early avoids dividing by
        // zero below.
        if (finalOpacity == 0) {
            return 0;
        }
        // Each channel is weighted by its alpha and normalised by the result alpha. Integer
        // division truncates.
        return ((overlayColor * 255 * overlayOpacity) + (baseColor * baseOpacity * (255 - overlayOpacity)))
                / (finalOpacity * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        // Out-of-range alpha is rejected rather than masked, since shifting 256 left by 24 would
        // overflow the int and give an alpha of 0.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the RGB bits and replaces the top byte with alpha.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    private static final ThreadLocal<double[]> a = new ThreadLocal<>();

}
