package com.veldarel.shoppingguide.page.personal.login;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class UserLoginActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
