/*
 * Sends one event through the imported i class. E.g. type "click" with properties {a=1} gives the
 * label "click {a=1}", using the Properties toString form; null properties give just "click".
 */
package com.veldarel.shoppingguide.util.analytics.event.tracker;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

import java.util.Properties;

public final class TrackingSender {
    private TrackingSender() {
    }

    // The event name is the SDK's event id; type and properties make the label.
    public static void send(Context context, String type, TrackingParams params, Properties properties) {
        i.a(context, params.getName(), type + (properties == null ? "" : " " + properties));
    }
}
