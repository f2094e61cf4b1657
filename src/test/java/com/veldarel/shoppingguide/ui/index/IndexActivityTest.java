/*
 * Checks the tab host of IndexActivity. The tabs are fragments tagged tab_home, tab_ddq and
 * tab_nine, which are hidden and shown rather than replaced, and the back key finishes the
 * activity. The static view fields of the flash-sale and 9.9 fragments are cleared only when the
 * host that owns them is destroyed.
 */
package com.veldarel.shoppingguide.ui.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veldarel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.veldarel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.veldarel.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tabsShowHideAndBackFinishes() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("tab_home");
        // Home is the tab shown right after setup.
        assertTrue(home instanceof IndexHomeNewFragment && home.isVisible());

        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        assertTrue(manager.findFragmentByTag("tab_ddq") instanceof IndexDdqNewFragment);
        // Switching hides home without removing it, so returning to it finds the very same
        // instance.
        assertTrue(home.isHidden());

        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertSame(home, manager.findFragmentByTag("tab_home"));
        assertFalse(home.isHidden());

        // A key other than back is left to the activity; back with no pop open finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Selecting tabs 1 and 2 adds the tab_ddq and tab_nine fragments, whose views fill the static
     * fields checked below.
     */
    private static ActivityController<IndexActivity> hostWithFlashSaleAndNine() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().selectTab(1);
        controller.get().selectTab(2);
        return controller;
    }

    private static Object appBar(ActivityController<IndexActivity> controller, String tag) {
        // Throws a NullPointerException if no fragment has that tag or its view is gone.
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.app_bar_layout);
    }

    // The flash-sale and 9.9 tabs' static views go with a destroyed host; a newer host's stay.
    @Test
    public void destroyedHostsTabsLetGoOfTheirStaticViews() {
        // These checks need no data, so the server is stopped before either host starts.
        server.stop();
        ActivityController<IndexActivity> first = hostWithFlashSaleAndNine();
        ActivityController<IndexActivity> second = hostWithFlashSaleAndNine();
        // The fragments of the second host were created last, so the static fields now point at
        // its views. Destroying the older host must leave those fields untouched rather than
        // clearing them.
        first.pause().stop().destroy();
        assertSame(appBar(second, "tab_ddq"), IndexDdqNewFragment.getAppBarLayout());
        assertSame(appBar(second, "tab_nine"), IndexNineNewFragment.appBarLayout);

        // Once the last host is destroyed, all four static fields are back to null.
        second.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
    }
}
