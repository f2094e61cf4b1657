package com.veldarel.shoppingguide.util.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.veldarel.shoppingguide.util.common.LogUtil;

/**
 * Opens the system wireless settings screen.
 */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Needed when the context is not an Activity, since starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.error("IntentUtil-openNetSetting-->" + e);
        }
    }
}
