/*
 * Reads plain text from the system clipboard, returning null when the service, the primary clip or
 * its text is missing.
 */
package com.veldarel.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    // Text of the primary clip, null when there is none.
    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) return null;
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        // Only the first item is read; an item holding just a URI or an Intent has no text, so the
        // result is null.
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }
}
