package com.veldarel.shoppingguide.page.personal.setting;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class UserSettingNewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
