package com.veldarel.shoppingguide.page.detail;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class GoodsDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
