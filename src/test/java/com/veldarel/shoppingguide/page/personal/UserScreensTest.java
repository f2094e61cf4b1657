/*
 * Drives the login, daily sign-in and message screens with Robolectric against a fresh in-process
 * server for each test. Logged-in state is the token that LoginUtils stores, so the sign-in and
 * message tests save the token directly rather than logging in. Waits.until lets server replies
 * reach the views before each assert.
 */
package com.veldarel.shoppingguide.page.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.personal.msg.MessageActivity;
import com.veldarel.shoppingguide.page.point.SignInActivity;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// stand-in data: Alice 13800138000/123456, tok-alice, 120 points, 3 messages (2 unread)
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Clicks without waiting. An empty field is refused on the spot, and any other input is
     * answered only after the server replies.
     */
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
        // The refusal of the wrong password is the second toast, after the login_empty toast
        // checked just above, which appears at once.
        Waits.until(() -> ShadowToast.shownToastCount() == 2, "refusal");
        assertFalse(LoginUtils.isLogin(app));
        login(activity, "13800138000", "123456");
        // A successful login finishes the activity, and that marks the token as stored.
        Waits.until(activity::isFinishing, "login");
        assertTrue(LoginUtils.isLogin(app));
        // There are two toasts after three attempts, so the successful login showed none of its
        // own.
        assertEquals(2, ShadowToast.shownToastCount()); // none from the empty field
    }

    @Test
    public void signingTwiceAddsPointsOnce() {
        LoginUtils.saveToken(app, "tok-alice");
        // Worked numbers: from 120 points, the first sign-in adds 10 for a total of 130. The
        // second is refused as already done and still reports 130, so the points were added once.
        assertEquals(app.getString(R.string.sign_added, 10, 130), signResult());
        assertEquals(app.getString(R.string.sign_already, 130), signResult());
    }

    private String signResult() {
        TextView result = (TextView) Robolectric.buildActivity(SignInActivity.class).setup().get().findViewById(R.id.tv_sign_result);
        // Each call builds a new SignInActivity, so each call is a fresh attempt. Both expected
        // results contain the word points; without it, this times out after ten seconds.
        Waits.until(() -> result.getText().toString().contains("points"), "sign result");
        return result.getText().toString();
    }

    @Test
    public void messagesReadHideTheHomeMessagePoint() {
        LoginUtils.saveToken(app, "tok-alice");
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        View point = index.get().findViewById(R.id.v_index_home_msg_point);
        Waits.until(() -> point.getVisibility() == View.VISIBLE, "the unread point");
        index.get().findViewById(R.id.linear_index_home_msg_base).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(index.get()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv_messages);
        Waits.until(() -> list.getAdapter() != null, "messages");
        assertEquals(3, list.getAdapter().getCount());
        // Pausing and resuming the index, as happens on return from the message screen, must leave
        // the point hidden now that the list has been opened.
        index.pause().resume();
        Waits.until(() -> point.getVisibility() != View.VISIBLE, "the point hidden");
    }
}
