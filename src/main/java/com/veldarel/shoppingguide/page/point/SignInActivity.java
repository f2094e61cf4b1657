/*
 * Posts a sign-in request to "user/sign" as soon as the screen is created and shows the outcome in
 * a single TextView. A user who isn't logged in according to LoginUtils is sent to
 * UserLoginActivity instead. In that case this screen closes without sending any request.
 */
package com.veldarel.shoppingguide.page.point;

import android.content.Intent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.SignBean;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

public class SignInActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void loadData() {
        // The login check runs before any request. finish plus return means nothing is posted and
        // the result view is never looked up.
        if (!LoginUtils.isLogin(this)) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        final TextView tvResult = (TextView) findViewById(R.id.tv_sign_result);
        ApiClient.post(this, "user/sign", null, SignBean.class, new ApiClient.Callback<SignBean>() {
            @Override
            public void onSuccess(SignBean data) {
                // When isAlready is true, only the point total is shown. Otherwise the string also
                // receives the points just added, e.g. added 5 with a total of 105.
                tvResult.setText(data.isAlready() ? getString(R.string.sign_already, data.getPoints())
                        : getString(R.string.sign_added, data.getAdded(), data.getPoints()));
            }

            @Override
            public void onFailure(String message) {
                // The failure message goes into the same result view instead of a toast.
                tvResult.setText(message);
            }
        });
    }
}
