/*
 * Covers the favourites tab in logged-out, logged-in and failing states. open can save a login
 * token first, then builds the index activity, selects tab 3 and keeps the tab fragment's root
 * view. find, text and listed all search that root view, so open must run before any of them.
 * Counts are read both from the list adapter and from the header text views. After a successful
 * delete, the next reload returns fewer entries.
 */
package com.veldarel.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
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

// stand-in data: tok-alice has 5 favourites, 2 of them invalid
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private IndexActivity activity;
    private View root;

    private void open(boolean login) {
        // The token goes into storage before the activity exists, so the tab sees a logged-in user
        // on its first load.
        if (login) LoginUtils.saveToken(RuntimeEnvironment.getApplication(), "tok-alice");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(3);
        // getView is read right after selectTab, so the tab fragment must be attached
        // synchronously.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_collect").getView();
    }

    private View find(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private int listed() {
        return ((RecyclerView) find(R.id.swipe_target)).getAdapter().getItemCount();
    }

    @Test
    public void loggedOutAsksForLoginOnce() {
        open(false);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, find(R.id.linear_not_login).getVisibility());
        // Leaving the tab and coming back must not start the login screen a second time. The null
        // read proves no second intent was queued.
        activity.selectTab(0);
        activity.selectTab(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void listCountsAndDeleteInvalid() {
        open(true);
        Waits.until(() -> listed() == 5, "favourites");
        assertEquals("5", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        find(R.id.tv_collect_manage).performClick();
        // Delete with nothing chosen does nothing: the bar stays visible and the list is not
        // reloaded.
        find(R.id.linear_collect_delete).performClick(); // nothing chosen
        assertEquals(View.VISIBLE, find(R.id.linear_collect_delete).getVisibility());

        // The invalid checkbox selects the two invalid entries. Deleting them leaves 5 − 2 = 3
        // entries and zero invalid, and ends manage mode, which hides the delete bar.
        find(R.id.linear_invalid_cbx).performClick();
        find(R.id.linear_collect_delete).performClick();
        Waits.until(() -> listed() == 3, "reload");
        assertEquals("3", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals(View.GONE, find(R.id.linear_collect_delete).getVisibility());
    }

    @Test
    public void failureShowsErrorAndReloadRetries() throws Throwable {
        server.stop();
        open(true);
        Waits.until(() -> find(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE, "error layout");
        server.restart();
        find(R.id.btn_net_error_reload).performClick();
        // Both conditions sit in one wait, since the list may fill before the error view hides or
        // the other way round.
        Waits.until(() -> listed() == 5 && find(R.id.linear_net_error_reload).getVisibility() == View.GONE, "reload");
    }
}
