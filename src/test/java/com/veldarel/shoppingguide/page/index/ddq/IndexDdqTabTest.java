/*
 * Exercises the timed-rounds tab. openTab selects tab 1 on the index activity and waits until the
 * rounds request has filled the fragment's pager. shownPage clicks an indicator cell, finds the
 * child page fragment that became visible and waits for its goods to load. Tests read state
 * through the fragment's getters and stop and restart the server to cover failure, empty and retry
 * paths. Selecting a page is asynchronous, so every assertion on a page comes after shownPage's
 * wait.
 */
package com.veldarel.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqTabTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private IndexDdqNewFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(1);
        // The tag is the one the activity gives this tab; the cast fails if a different fragment
        // type is registered under it.
        final IndexDdqNewFragment ddq = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_ddq");
        Waits.until(() -> ddq.getViewPager().getAdapter() != null, "rounds");
        return ddq;
    }

    // the page shown and its goods loaded
    private IndexDdqNewListFragment shownPage(IndexDdqNewFragment ddq, int index) {
        // findViewHolderForAdapterPosition returns null for a position with no attached view. This
        // step relies on the indicator having laid out the clicked cell.
        ddq.getRecIndicator().findViewHolderForAdapterPosition(index).itemView.performClick();
        IndexDdqNewListFragment page = null;
        // The visible page is the fragment whose user-visible hint is set. If several are set, the
        // last one in the manager's list wins. If none is set, page stays null and the wait below
        // throws.
        for (Fragment f : ddq.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) page = (IndexDdqNewListFragment) f;
        }
        final IndexDdqNewListFragment shown = page;
        // The wait needs loading hidden and an adapter set. An empty round also gets an adapter,
        // so both the filled and the empty case end the wait.
        Waits.until(() -> shown.getLinearLoading().getVisibility() == View.GONE && shown.getRecyclerGoodsList().getAdapter() != null, "goods");
        return shown;
    }

    /**
     * Reads ids from the adapter rather than from child views, so items that are not laid out are
     * included too.
     */
    private static List<String> ids(RecyclerView list) {
        RecGoodsDetailHotSaleAdapter adapter = (RecGoodsDetailHotSaleAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }

    @Test
    public void roundsPagesAndTheirGoods() {
        IndexDdqNewFragment ddq = openTab();
        assertEquals(4, ddq.getRecIndicator().getAdapter().getItemCount());
        assertEquals(4, ddq.getViewPager().getAdapter().getCount());
        // rounds in time order: ended, on sale, then starting soon
        String[] labels = {"08:00\n已结束", "10:00\n抢购中", "15:00\n即将开始", "20:00\n即将开始"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) ddq.getRecIndicator().findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }

        IndexDdqNewListFragment page = shownPage(ddq, 1);
        assertEquals(1, ddq.getViewPager().getCurrentItem());
        assertEquals("10:00", page.getRoundBean().getRound_show());
        // Round 1 has exactly these five goods, in this order.
        assertEquals(Arrays.asList("g1", "g7", "g13", "g21", "g27"), ids(page.getRecyclerGoodsList()));
        assertEquals(View.GONE, page.getEmptyBase().getVisibility());

        // page and indicator follow each other
        ddq.getViewPager().setCurrentItem(2);
        // Moving the pager in code must move the indicator selection. The other direction is
        // covered by the click in shownPage.
        assertEquals(2, ddq.getRecIndicator().getSelectedPosition());
    }

    @Test
    public void emptyRoundAndRefresh() throws Throwable {
        IndexDdqNewFragment ddq = openTab();
        IndexDdqNewListFragment empty = shownPage(ddq, 3);
        assertEquals(View.VISIBLE, empty.getEmptyBase().getVisibility());
        assertEquals(0, empty.getRecyclerGoodsList().getAdapter().getItemCount());

        // a refresh loads again: with the server down it fails, then after restart it lists the goods
        final IndexDdqNewListFragment page = shownPage(ddq, 1);
        server.stop();
        // Refreshing is set by hand before onRefresh so the wait can see the code turn it off.
        // Without it the wait would pass at once.
        page.getSwipeToLoadLayout().setRefreshing(true);
        page.onRefresh();
        Waits.until(() -> !page.getSwipeToLoadLayout().isRefreshing(), "refresh end");
        // With the server stopped, the failed refresh shows the page's error view.
        assertEquals(View.VISIBLE, page.getLinearErrorReload().getVisibility());
        server.restart();
        page.getSwipeToLoadLayout().setRefreshing(true);
        page.onRefresh();
        // This is checked right after onRefresh, before any wait: a pull-to-refresh must not bring
        // back the full-page loading view.
        assertEquals(View.GONE, page.getLinearLoading().getVisibility());
        Waits.until(() -> !page.getSwipeToLoadLayout().isRefreshing(), "refresh end");
        assertEquals(View.GONE, page.getLinearErrorReload().getVisibility());
        // The retry lists the same five goods as round 1 did earlier and hides the error view.
        assertEquals(5, page.getRecyclerGoodsList().getAdapter().getItemCount());
    }

    @Test
    public void failureShowsErrorAndReloadRetries() throws Throwable {
        // The server is stopped before the activity is built, so the very first rounds request
        // fails.
        server.stop();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(1);
        final IndexDdqNewFragment ddq = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_ddq");
        Waits.until(() -> ddq.getLinearErrorReload().getVisibility() == View.VISIBLE, "error layout");
        assertEquals(View.GONE, ddq.getLinearLoading().getVisibility());

        server.restart();
        ddq.getBtnErrorReload().performClick();
        // The error view hides as soon as reload is clicked, before the request completes.
        assertEquals(View.GONE, ddq.getLinearErrorReload().getVisibility());
        Waits.until(() -> ddq.getViewPager().getAdapter() != null, "rounds after reload");
        // Asserting "not VISIBLE" accepts both GONE and INVISIBLE.
        assertFalse(ddq.getLinearLoading().getVisibility() == View.VISIBLE);
    }
}
