/*
 * Keeps the login token in the private "user" preferences; being logged in means only that a
 * non-empty token is stored.
 */
package com.veldarel.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class LoginUtils {
    private static final String KEY_TOKEN = "token";

    private LoginUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        String token = prefs(context).getString(KEY_TOKEN, null);
        // An empty stored string counts as no token, so isLogin is false for it too.
        return TextUtils.isEmpty(token) ? null : token;
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background, while later reads in this process already see
        // the new value; saving null removes the key, like logout.
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }
}
