package com.veldarel.shoppingguide.ui.activity;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class SearchActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
