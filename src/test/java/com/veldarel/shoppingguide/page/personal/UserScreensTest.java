package com.veldarel.shoppingguide.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.UserInfoBean;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.personal.msg.MessageActivity;
import com.veldarel.shoppingguide.page.point.SignInActivity;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// stand-in data: Alice 13800138000/123456, tok-alice, 120 points, 3 messages (2 unread)
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    private void login(UserLoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginRefusesEmptyAndWrongAndStoresToken() {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login(activity, "", "123456");
        assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        login(activity, "13800138000", "wrong");
        Waits.until(() -> ShadowToast.shownToastCount() == 2, "refusal");
        assertFalse(LoginUtils.isLogin(app));
        login(activity, "13800138000", "123456");
        Waits.until(activity::isFinishing, "login");
        assertTrue(LoginUtils.isLogin(app));
        assertEquals(2, ShadowToast.shownToastCount()); // none from the empty field
    }

    @Test
    public void signingTwiceAddsPointsOnce() {
        LoginUtils.saveToken(app, "tok-alice");
        assertEquals(app.getString(R.string.sign_added, 10, 130), signResult());
        assertEquals(app.getString(R.string.sign_already, 130), signResult());
    }

    private String signResult() {
        TextView result = (TextView) Robolectric.buildActivity(SignInActivity.class).setup().get().findViewById(R.id.tv_sign_result);
        Waits.until(() -> result.getText().toString().contains("points"), "sign result");
        return result.getText().toString();
    }

    @Test
    public void messagesAreReadAfterMessageActivity() {
        LoginUtils.saveToken(app, "tok-alice");
        ListView list = (ListView) Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.lv_messages);
        Waits.until(() -> list.getAdapter() != null, "messages");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0, unread());
    }

    private int unread() {
        UserInfoBean[] info = new UserInfoBean[1];
        ApiClient.get(app, "user/info", null, UserInfoBean.class, new ApiClient.Callback<UserInfoBean>() {
            public void onSuccess(UserInfoBean data) {
                info[0] = data;
            }

            public void onFailure(String message) {
            }
        });
        Waits.until(() -> info[0] != null, "user info");
        return info[0].getUnread();
    }
}
