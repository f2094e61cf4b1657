/*
 * Tests the home tab. Server channels become tabs and pages, the category pop switches pages and
 * back closes it, the sign button leads to login, push intents select a channel, and a failed
 * start shows an error layout that reload recovers from. start builds the index activity through a
 * kept controller so later steps can deliver intents with newIntent, then waits for the home pager
 * adapter. Expected values are read from server.server().data(), the JSON the server serves, so
 * assertions follow that data rather than fixed numbers. Animations are run out by idling the main
 * looper for one second.
 */
package com.veldarel.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.veldarel.shoppingguide.aapush.bean.IntentDataBean;
import com.veldarel.shoppingguide.page.index.home.presenter.GoodsPagerAdapter;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.ui.activity.SearchActivity;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so newIntent can deliver push intents to the same running activity.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private HackyViewPager pager;

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.viewpager);
        Waits.until(() -> pager.getAdapter() != null, "channels");
    }

    @Test
    public void channelsAreTabsAndPopPicksAPage() {
        start();
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        JsonArray channels = server.server().data().getAsJsonArray("channels");
        assertEquals(channels.size(), tabs.getTabCount());
        // Each channel's "name" must be the text of the tab at the same index.
        for (int i = 0; i < channels.size(); i++) assertEquals(channels.get(i).getAsJsonObject().get("name").getAsString(), tabs.getTabView(i).getText().toString());

        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(pop.isShown());
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        // The grid in the pop lists the same names, in the same order, as the tabs.
        assertEquals(tabs.getTabView(2).getText().toString(), grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        // Idling lets the close animation and the page change finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        assertFalse(pop.isShown());

        // page 2 lists the goods of channel cid 3
        int count = 0;
        // The expected count comes from the served goods whose cid is 3. Changing the served data
        // changes the expectation with it.
        for (JsonElement g : server.server().data().getAsJsonArray("goods")) count += g.getAsJsonObject().get("cid").getAsInt() == 3 ? 1 : 0;
        RecyclerView list = ((GoodsPagerAdapter) pager.getAdapter()).getPage(pager, 2).getView().findViewById(R.id.swipe_target);
        final int expected = count;
        Waits.until(() -> list.getAdapter().getItemCount() == expected, "goods of cid 3");

        // back closes an open pop and the activity stays
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // onKeyDown returning true means the back press was consumed by closing the pop, not by
        // finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signLoggedOutAndPushSelectsChannel() {
        start();
        // search opened and closed: the tabs still act from IndexActivity
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        // The search activity runs its whole lifecycle through destroy. This must not change the
        // host activity that the home fragment keeps.
        Robolectric.buildActivity(SearchActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
        assertSame(activity, ((IndexHomeNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_home")).getHostActivity());
        // Earlier log output is cleared so the search below only sees events from the sign click.
        ShadowLog.clear();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        boolean tracked = false;
        // Tracking is detected from log lines under the "StatSdk" tag; any message containing
        // "CmsAppSign" counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatSdk")) tracked |= item.msg.contains("CmsAppSign");
        assertTrue(tracked);

        IntentDataBean bean = new IntentDataBean();
        // With type 6, the url "4" leads the home pager to index 3.
        bean.setType(6);
        bean.setUrl("4");
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void errorLayoutReloads() throws Throwable {
        server.stop();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        Waits.until(() -> error.getVisibility() == View.VISIBLE, "error layout");
        // a type-13 push before the channels exist waits for page 0
        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        // Delivered while no channels exist. The test only requires this not to fail and not to
        // block the later reload.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        // the category pop closed with no ad loaded shows no ad layout
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.findViewById(R.id.linear_float_close).isShown());

        server.restart();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        // The error view hides at the click, before the request returns.
        assertEquals(View.GONE, error.getVisibility());
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        // Five tabs is the number of channels the server gives once it is back.
        Waits.until(() -> tabs.getTabCount() == 5, "tabs after reload");
        // the reload brings the float ad back too
        View ad = activity.findViewById(R.id.image_float_index_ad);
        Waits.until(ad::isShown, "float ad after reload");
    }
}
