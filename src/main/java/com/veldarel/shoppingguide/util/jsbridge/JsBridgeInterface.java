/*
 * Receives calls from a WebView page and hands the parsed JSON to BridgeWebNative on the UI
 * thread, passing the activity and web view kept at construction.
 */
package com.veldarel.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.jsbridge.impl.BridgeWebNative;

import org.json.JSONObject;

// Offered to the page of a WebView: intentDetail('{"type":1,"intentData":"<goods id>"}').
public class JsBridgeInterface {
    private final Activity activity;
    private final WebView webView;

    public JsBridgeInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Only methods carrying this annotation can be called from the page.
     */
    @JavascriptInterface
    public void intentDetail(String value) {
        final JSONObject json;
        try {
            // Parsing happens on the calling thread, so input that is not JSON returns early and
            // never reaches the UI thread.
            json = new JSONObject(value);
        } catch (Exception e) { // not a JSON object, or null
            LogUtil.error("intentDetail: " + e.getMessage());
            return;
        }
        // JavaScript calls arrive on a background thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BridgeWebNative.intentDetail(activity, webView, json, null);
            }
        });
    }
}
