/*
 * Shows a phone-and-password form and, on the button click, posts both to "user/login" through
 * ApiClient. A successful reply's token is handed to LoginUtils and the screen closes. Empty
 * fields or a failed request only show a toast. BaseActivity's onCreate runs initViews before any
 * click can arrive, so both fields are set by the time onClick reads them.
 */
package com.veldarel.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.LoginBean;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import java.util.HashMap;
import java.util.Map;

public class UserLoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        // The activity itself is the listener, and onClick never checks the view id. This button
        // must therefore stay the only view registered, unless an id check is added.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is trimmed, but the password is sent exactly as typed, so leading or trailing
        // spaces in a password are kept.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Checked before any request is built, so nothing is sent when either field is empty. The
        // phone counts as empty after trimming, e.g. "   ".
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        ApiClient.post(this, "user/login", params, LoginBean.class, new ApiClient.Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                // The token is stored before finish, so it is saved by the time this screen
                // closes.
                LoginUtils.saveToken(UserLoginActivity.this, data.getToken());
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
