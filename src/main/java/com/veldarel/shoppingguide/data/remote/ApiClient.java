/*
 * Runs every HTTP call on a shared thread pool and reports each request back through exactly one
 * onSuccess or onFailure call on the main looper. get and post both feed request, which merges the
 * caller's params with the login token. GET form-encodes them into the URL query and POST into the
 * body. A 200 body becomes a Gson object of the given Type; any other code becomes a message taken
 * from the body's JSON or built from the HTTP code.
 */
package com.veldarel.shoppingguide.data.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET/POST to the server at the string resource api_base_url; answers parsed with Gson and
 * delivered on the main thread.
 */
public final class ApiClient {
    /**
     * A cached pool reuses an idle thread or starts a new one, so requests run in parallel and
     * their callbacks may arrive in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One Gson instance is shared by all worker threads; Gson is thread-safe for parsing.
     */
    private static final Gson GSON = new Gson();

    /**
     * Both methods run on the main thread. onSuccess can receive null when a 200 body is empty,
     * because Gson returns null for empty input.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }

    private ApiClient() {
    }

    /**
     * Sends params in the URL query, with a "token" param added when the user is logged in.
     */
    public static <T> void get(Context context, String path, Map<String, String> params, Type type, Callback<T> callback) {
        request(context, "GET", path, params, type, callback);
    }

    /**
     * Sends params form-encoded in the request body rather than the URL.
     */
    public static <T> void post(Context context, String path, Map<String, String> params, Type type, Callback<T> callback) {
        request(context, "POST", path, params, type, callback);
    }

    private static <T> void request(Context context, final String method, String path, Map<String, String> params,
                                    final Type type, final Callback<T> callback) {
        // Copies into a fresh LinkedHashMap so an immutable caller map such as singletonMap is
        // never written to and keys keep their order.
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        // The token goes in after the caller's params, so it replaces any caller "token" value
        // while keeping that key's original position.
        String token = LoginUtils.getToken(context);
        if (token != null) {
            all.put("token", token);
        }
        final String query = encode(all);
        final boolean post = "POST".equals(method);
        // The path is appended to api_base_url with no separator. GET adds '?' only when the query
        // is non-empty; for example, {id=5} with token abc gives base +
        // "goods/detail?id=5&token=abc".
        final String url = context.getString(R.string.api_base_url) + path
                + (!post && query.length() > 0 ? "?" + query : "");
        // Bound to the main looper, so delivery lands on the main thread whichever thread called
        // get or post.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // failure == null marks success; data may still be null if Gson yields null.
                T data = null;
                String failure = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Waits 5 s to connect and 10 s for reads. A timeout throws, and the catch
                    // below turns it into a failure.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod(method);
                    if (post) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // Only 200 counts as success; every other code, 2xx included, reads the error
                    // stream instead. That stream may be null, and read turns null into an empty
                    // body.
                    String body = read(code == 200 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                    if (code == 200) {
                        // A malformed body throws a Gson runtime exception, which the catch below
                        // reports as a failure.
                        data = GSON.fromJson(body, type);
                    } else {
                        failure = message(body, code);
                    }
                } catch (Exception e) {
                    // Network, timeout and JSON errors all land here. toString is the fallback for
                    // a null message, so failure is never null after this point.
                    failure = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                // Final copies so the main-thread Runnable can capture them.
                final T result = data;
                final String error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Entries with null values are skipped. Keys and values are UTF-8 URL-encoded, so a space
     * becomes '+'; for example, {q="a b", x=null, n="1"} gives "q=a+b&n=1". An empty map gives "".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this only rewraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Collects all bytes before decoding, so a multi-byte UTF-8 character split across two
     * 4096-byte chunks still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    // the server's {"message":"..."}, or the HTTP code when the body has none
    private static String message(String body, int code) {
        try {
            // Any failure here falls to the catch: bad JSON, a non-object, a missing key (null
            // then NullPointerException) or a non-string value. For example, body "{}" with code
            // 500 gives "HTTP 500".
            return JsonParser.parseString(body).getAsJsonObject().get("message").getAsString();
        } catch (RuntimeException e) {
            return "HTTP " + code;
        }
    }
}
