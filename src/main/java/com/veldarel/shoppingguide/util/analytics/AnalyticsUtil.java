/*
 * Static tracking entry points that pass the page name, or the event id with its label, to the
 * imported i class.
 */
package com.veldarel.shoppingguide.util.analytics;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

public final class AnalyticsUtil {
    private AnalyticsUtil() {
    }

    public static void trackPage(Context context, String page) {
        i.b(page);
    }

    public static void trackEvent(Context context, String eventId, String category, String label, String value) {
        i.a(context, eventId, label);
    }
}
