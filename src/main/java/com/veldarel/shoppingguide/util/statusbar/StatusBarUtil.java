/*
 * Makes room for the status bar above a title bar.
 */
package com.veldarel.shoppingguide.util.statusbar;

import android.app.Activity;
import android.view.View;

import com.veldarel.shoppingguide.util.common.ScreenUtils;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    // Pads the title bar by the status bar height when adapt is true.
    public static void adaptTitleBar(Activity activity, View titleBar, boolean adapt) {
        if (!adapt || titleBar == null) return;
        // Adds to the current top padding, so each call adds again and a bar must be adapted only
        // once.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
