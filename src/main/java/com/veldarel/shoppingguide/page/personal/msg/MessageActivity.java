package com.veldarel.shoppingguide.page.personal.msg;

import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0; // SKELETON
    }
}
