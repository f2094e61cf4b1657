/*
 * Shows a settings screen whose logout button clears the login through LoginUtils and then closes
 * the screen.
 */
package com.veldarel.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

public class UserSettingNewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view id isn't checked, because the logout button is the only view given this
        // listener. Adding more clickable views needs an id check here.
        LoginUtils.logout(this);
        finish();
    }
}
