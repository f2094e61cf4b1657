package com.veldarel.shoppingguide.ui.activity;

import android.os.Bundle;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.ui.widget.XWebView;

public class WebViewAdActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_ad;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String url = intent.getStringExtra("intent_webview_address");
        if (url != null) {
            ((XWebView) findViewById(R.id.web_view_ad)).loadUrl(url);
        }
    }
}
