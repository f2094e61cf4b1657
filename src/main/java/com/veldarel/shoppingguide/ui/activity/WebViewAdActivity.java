/*
 * Shows a URL in an XWebView, with a JsBridgeInterface exposed to the page's scripts under the
 * name "jsBridge". open is the way in: it packs the URL and a type into the intent before starting
 * the screen.
 */
package com.veldarel.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.ui.widget.XWebView;
import com.veldarel.shoppingguide.util.jsbridge.JsBridgeInterface;

public class WebViewAdActivity extends BaseActivity {
    public static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewAdActivity.class);
        intent.putExtra("intent_webview_address", url);
        // Only the address is read back in initViews; the type is carried in the intent alongside
        // it.
        intent.putExtra("intent_type", 30000);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_ad;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        XWebView webView = (XWebView) findViewById(R.id.web_view_ad);
        // the page calls window.jsBridge.intentDetail('{"type":1,"intentData":"<goods id>"}')
        webView.addJavascriptInterface(new JsBridgeInterface(this, webView), "jsBridge");
        String url = intent.getStringExtra("intent_webview_address");
        // Without an address, nothing is loaded and the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
