/*
 * Covers the nine tab and the gather list it opens. The first test selects tab 2 and waits for the
 * channel pager. It then checks the navigation items and tabs, loads the first page, drives a push
 * and a pull-to-refresh, and follows a navigation item into NineGatherGoodsListActivity. The
 * second test builds that activity directly with no tag and checks the floating buttons that
 * follow the scroll position. loadedIds is the shared step: it waits for a list to have items,
 * then reads ids from its adapter.
 */
package com.veldarel.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.aapush.bean.IntentDataBean;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexNineTabTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Waits for a non-empty adapter, so a list that stays empty times out here. The cast requires
     * the hot-sale adapter type.
     */
    private static List<String> loadedIds(final RecyclerView list) {
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, "goods");
        RecGoodsDetailHotSaleAdapter adapter = (RecGoodsDetailHotSaleAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }

    @Test
    public void navigationPagesGatherListAndPush() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.selectTab(2);
        final IndexNineNewFragment nine = (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_nine");
        Waits.until(() -> nine.getViewPager().getAdapter() != null, "channels");
        assertEquals(4, nine.getRecyclerNavigation().getAdapter().getItemCount());
        assertEquals(5, nine.getTabLayout().getTabCount());
        assertEquals("Food", nine.getTabLayout().getTabView(0).getText().toString());

        // The first child fragment is taken to be page 0. This holds while the manager lists pages
        // in creation order.
        Fragment page = nine.getChildFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("g1", "g3", "g6"), loadedIds((RecyclerView) page.getView().findViewById(R.id.swipe_target)));

        // a push jumps to the page of the channel whose cid is the url
        IntentDataBean bean = new IntentDataBean();
        bean.setType(1);
        bean.setUrl("3");
        // The intent is delivered through the controller to the same running IndexActivity
        // instance.
        controller.newIntent(new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(2, nine.getViewPager().getCurrentItem());

        // pull-to-refresh loads again, ends the refresh and stays on the page
        final Object pages = nine.getViewPager().getAdapter();
        nine.getSwipeToLoadLayout().setRefreshing(true);
        nine.onRefresh();
        // The wait needs two things: the spinner must stop and a new adapter must be set.
        Waits.until(() -> !nine.getSwipeToLoadLayout().isRefreshing() && nine.getViewPager().getAdapter() != pages, "refresh");
        // The refresh keeps the page the push selected and rebuilds the same five tabs.
        assertEquals(2, nine.getViewPager().getCurrentItem());
        assertEquals(5, nine.getTabLayout().getTabCount());

        View item = nine.getRecyclerNavigation().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Snacks", ((TextView) item.findViewById(R.id.item_nine_nav_title)).getText().toString());
        item.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started).setup().get();
        assertEquals("Snacks", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        // Navigation item 0 narrows the goods to four, where the first channel page listed three.
        assertEquals(Arrays.asList("g1", "g2", "g3", "g6"), loadedIds(gather.getRecyclerGoodsList()));
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void gatherFloatButtonsShowPastFirstScreenAndToTopScrollsBack() {
        // no tag: all goods, enough to scroll
        Intent intent = new Intent().putExtra("intent_title", "All");
        final NineGatherGoodsListActivity gather = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        final RecyclerView list = gather.getRecyclerGoodsList();
        loadedIds(list);
        assertEquals(View.GONE, gather.getRelativeFloatBtn().getVisibility());

        // Position 12 is past the first screen, which makes the float container appear.
        list.scrollToPosition(12);
        Waits.until(() -> gather.getRelativeFloatBtn().getVisibility() == View.VISIBLE, "float button");
        // The total is the list size, 30. The current number is at least 13 because position 12 is
        // on screen and the counter starts at 1.
        assertEquals("30", gather.getTvFloatBtnNumTotal().getText().toString());
        assertTrue(Integer.parseInt(gather.getTvFloatBtnNumCurrent().getText().toString()) >= 13);
        // idle: to-top alone; scrolling: the counter alone
        assertEquals(View.GONE, gather.getLinearFloatBtnNum().getVisibility());
        assertEquals(View.VISIBLE, gather.getLinearFloatBtnToTop().getVisibility());
        // Starting a fling makes the list scroll, which swaps the to-top button for the counter.
        list.fling(0, 2000);
        assertEquals(View.VISIBLE, gather.getLinearFloatBtnNum().getVisibility());
        assertEquals(View.GONE, gather.getLinearFloatBtnToTop().getVisibility());
        // Two seconds of idle let the fling settle, and the counter hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, gather.getLinearFloatBtnNum().getVisibility());

        gather.getLinearFloatBtnToTop().performClick();
        // The float container hides at once on the click. The scroll back to the top is polled
        // below.
        assertEquals(View.GONE, gather.getRelativeFloatBtn().getVisibility());
        Waits.until(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 0, "list at top");
    }
}
