/*
 * Keeps the last clipboard text in the private "clipboard" preferences file. saveLastClipText
 * writes it with apply, and getLastClipText reads it back, returning an empty string before
 * anything has been saved.
 */
package com.veldarel.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class ClipboardPrefs {
    private static final String KEY_LAST_CLIP = "last_clip_text";

    private ClipboardPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    public static String getLastClipText(Context context) {
        return prefs(context).getString(KEY_LAST_CLIP, "");
    }

    public static void saveLastClipText(Context context, String text) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new text.
        prefs(context).edit().putString(KEY_LAST_CLIP, text).apply();
    }
}
