// A small stand-in for the analytics SDK (com.xckj.stat.sdk), written for this project.
// It sends nothing: each call is logged with tag "StatSdk".
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {
    private static final String TAG = "StatSdk";

    // event
    public static void a(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    // page start
    public static void b(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    // page end
    public static void d() {
        Log.i(TAG, "page end");
    }
}
