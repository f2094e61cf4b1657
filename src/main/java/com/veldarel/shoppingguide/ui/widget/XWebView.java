/*
 * WebView that turns JavaScript on and sets a default WebViewClient in its constructor.
 */
package com.veldarel.shoppingguide.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on that opens links inside itself.
 */
public class XWebView extends WebView {

    public XWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // With a default client set, a clicked link loads in this view instead of being handed to
        // another app.
        setWebViewClient(new WebViewClient());
    }
}
