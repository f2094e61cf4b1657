/*
 * Stores the selected classify id as a string in the private "classify" preferences file.
 * getSelectedCid returns "-1" until setSelectedCid has saved a value.
 */
package com.veldarel.shoppingguide.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SelectedClassifyStore {
    private static final String KEY_CID = "selected_cid";

    private SelectedClassifyStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("classify", Context.MODE_PRIVATE);
    }

    public static String getSelectedCid(Context context) {
        return prefs(context).getString(KEY_CID, "-1");
    }

    public static void setSelectedCid(Context context, String cid) {
        // apply makes the new id visible to getSelectedCid immediately, while the disk write
        // finishes in the background.
        prefs(context).edit().putString(KEY_CID, cid).apply();
    }
}
