package com.veldarel.shoppingguide.page.point;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class SignInActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
