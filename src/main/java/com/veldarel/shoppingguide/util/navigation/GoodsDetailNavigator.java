/*
 * Opens GoodsDetailActivity with the given bean under the "intent_goods" extra; the receiving
 * activity must read that same key.
 */
package com.veldarel.shoppingguide.util.navigation;

import android.app.Activity;
import android.content.Intent;

import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.page.detail.GoodsDetailActivity;

public final class GoodsDetailNavigator {
    private GoodsDetailNavigator() {
    }

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("intent_goods", bean);
        activity.startActivity(intent);
    }
}
