/*
 * Opens a native screen chosen by a JSON message from a web page. Type 1 turns intentData into a
 * goods-detail request for the navigator, and type 2 starts the ad web view screen with intentData
 * as its address. Any other type does nothing, and the callback is never invoked.
 */
package com.veldarel.shoppingguide.util.jsbridge.impl;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.veldarel.shoppingguide.util.jsbridge.Callback;
import com.veldarel.shoppingguide.util.jsbridge.IBridge;

import org.json.JSONObject;

public class BridgeWebNative implements IBridge{
    /**
     * 跳转原生界面
     *
     * @param activity
     * @param view
     * @param bridgeModuleValue 要跳转的模块
     * @param callback
     */
    public static void intentDetail(Activity activity, WebView view, JSONObject bridgeModuleValue, Callback callback) {
        String intentData = bridgeModuleValue.optString("intentData");
        // optInt yields 0 when "type" is missing or not numeric, so such messages match neither
        // branch and are ignored.
        int type = bridgeModuleValue.optInt("type");

        if (type == 1) {
            //商品详情
            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
            // For a goods detail, intentData is used as the goods id.
            intentGoodsDetailBean.setId(intentData);
            intentGoodsDetailBean.setFromType(20009);
            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
        } else if (type == 2) {
            //落地页
            Intent webViewIntent = new Intent(activity, WebViewAdActivity.class);
            webViewIntent.putExtra("intent_webview_address", intentData);
            webViewIntent.putExtra("intent_type", 30000);
            activity.startActivity(webViewIntent);
        }
    }
}
