/*
 * Maps a scroll position to a view's alpha: at density 2 the range is 400px, so t = 100 gives 0.25
 * and t from 400 up gives 1; a negative t counts as 0.
 */
package com.veldarel.shoppingguide.util;

import android.content.Context;
import android.view.View;

public final class ScrollHelper {
    private ScrollHelper() {
    }

    // Fades the view in over the first 200dp of scroll.
    public static void updateViewOnScroll(Context context, int t, int oldt, View view) {
        if (view == null) return;
        float range = 200 * context.getResources().getDisplayMetrics().density;
        view.setAlpha(Math.min(1f, Math.max(0, t) / range));
    }
}
