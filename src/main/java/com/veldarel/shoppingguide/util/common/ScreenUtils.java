/*
 * Screen measures taken from the system resources, so they follow the device display and ignore
 * any per-context configuration.
 */
package com.veldarel.shoppingguide.util.common;

import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the resource does not exist, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // Status bar plus a 48dp title bar.
    public static int getTopBaseHeight() {
        return getStatusBarHeight() + dpToPx(48);
    }

    public static int dpToPx(double dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 11dp at density 1.5 is 16.5,
        // giving 17.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
