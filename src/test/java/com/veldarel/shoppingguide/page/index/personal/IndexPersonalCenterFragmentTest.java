/*
 * Tests the personal tab, logged out and logged in. open builds the index activity, selects tab 4
 * and keeps the tab's root view for text and cells. A token saved beforehand through LoginUtils
 * makes the tab load the user and the module grids. started pops the next started intent and
 * checks its target class, so its calls must follow the order in which activities were started.
 */
package com.veldarel.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// stand-in data: Alice (tok-alice), 120 points; modules: 4 tk tools, 2 activities, 3 tools
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Application context, used for string resources and for login storage.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private IndexActivity activity;
    private View root;

    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(4);
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_personal").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int cells(int id) {
        GridView grid = (GridView) root.findViewById(id);
        // A grid with no adapter yet counts as zero, so the grid wait can poll before data arrives
        // without throwing.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private Intent started(Class<?> cls) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void loggedOutShowsLoginPrompt() {
        open();
        assertEquals(app.getString(R.string.login_register), text(R.id.tv_personal_login_register));
        // Logged out, the points row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.linear_personal_point_info).getVisibility());
        root.findViewById(R.id.tv_personal_login_register).performClick();
        started(UserLoginActivity.class);
    }

    @Test
    public void loggedInShowsUserAndModulesThenLogsOut() {
        LoginUtils.saveToken(app, "tok-alice");
        open();
        // The label switches from the login prompt to the user name once the user request returns.
        // The points are read only after this wait.
        Waits.until(() -> text(R.id.tv_personal_login_register).equals("Alice"), "user name");
        assertEquals("120", text(R.id.tv_personal_module_point_info_num));
        Waits.until(() -> cells(R.id.grid_personal_center_tk_tools) == 4 && cells(R.id.grid_personal_center_activity) == 2
                && cells(R.id.grid_personal_center_tools) == 3, "grids");

        ((GridView) root.findViewById(R.id.grid_personal_center_tools)).performItemClick(null, 2, 2);
        Intent web = started(WebViewAdActivity.class);
        // The URL is built from the api_base_url resource, so it follows whatever base address the
        // build configures.
        String url = app.getString(R.string.api_base_url) + "page/about";
        assertEquals(url, web.getStringExtra("intent_webview_address"));
        assertEquals(30000, web.getIntExtra("intent_type", 0));
        WebView view = Robolectric.buildActivity(WebViewAdActivity.class, web).setup().get().findViewById(R.id.web_view_ad);
        // The WebView in the started activity must actually load the address it was given.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        root.findViewById(R.id.linear_personal_to_setting).performClick();
        // Logout in settings clears the login state that the tab and LoginUtils share.
        Robolectric.buildActivity(UserSettingNewActivity.class, started(UserSettingNewActivity.class)).setup().get().findViewById(R.id.btn_logout).performClick();
        assertFalse(LoginUtils.isLogin(app));
    }
}
