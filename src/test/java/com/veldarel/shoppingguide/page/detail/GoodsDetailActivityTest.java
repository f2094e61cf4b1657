/*
 * Drives the goods detail screen under Robolectric, against the server that the StubServerRule
 * field runs for each test. The first test goes from a home-page goods cell into the detail
 * activity, then from its hot-sale grid into another detail intent. The second opens the detail
 * screen with an id the server does not know. The third calls the JS bridge directly with three
 * payload types. Each step takes the intent the previous activity started and passes it to
 * Robolectric.buildActivity. The shadow hands out started intents one at a time, in start order,
 * so clicks and getNextStartedActivity reads must stay paired.
 */
package com.veldarel.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.veldarel.shoppingguide.page.index.home.presenter.GoodsPagerAdapter;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.util.jsbridge.JsBridgeInterface;
import com.veldarel.shoppingguide.util.navigation.GoodsDetailNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Measures the list at an exact 480-pixel width and at most 8000 pixels of height, then lays
     * it out. A RecyclerView that has never been laid out has no child views, so getChildAt and
     * performClick would find nothing. It returns the same list so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /**
     * Reads the serialized bean stored under "intent_goods". If the key is absent the result is
     * null and the following getId call throws; the cast throws if another type was stored there.
     */
    private static IntentGoodsDetailBean bean(Intent intent) {
        return (IntentGoodsDetailBean) intent.getSerializableExtra("intent_goods");
    }

    @Test
    public void goodsCellOpensDetailWithHotSaleGrid() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home fragment's pager is reached through a static field. Its adapter only appears
        // after the channel request finishes, so the next line polls for it.
        ViewPager pager = IndexHomeNewFragment.viewPager;
        Waits.until(() -> pager.getAdapter() != null, "home pages");
        RecyclerView goods = ((GoodsPagerAdapter) pager.getAdapter()).getPage(pager, 0).getView().findViewById(R.id.swipe_target);
        // Six goods belong to the first channel: g1 here plus the five listed in the hot-sale grid
        // below. The wait also keeps the click from landing on an empty list.
        Waits.until(() -> goods.getAdapter().getItemCount() == 6, "goods of the first channel");
        laidOut(goods).getChildAt(0).performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals("g1", bean(next).getId());

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_goods_detail);
        Waits.until(() -> list.getAdapter() != null, "detail");
        laidOut(list);
        // After layout, three rows are attached. A list that was never laid out would report zero
        // children.
        assertEquals(3, list.getChildCount());
        assertEquals("Jasmine Tea Bags", ((TextView) detail.findViewById(R.id.tv_goods_detail_title)).getText().toString());
        View cell = list.getChildAt(0);
        assertEquals("Jasmine Tea Bags", ((TextView) cell.findViewById(R.id.item_recycler_goods_name)).getText().toString());
        assertEquals("9.9", ((TextView) cell.findViewById(R.id.tv_recycler_goods_price)).getText().toString());

        // The hot-sale grid sits inside the second row of the detail list. It needs its own layout
        // pass before its children exist.
        RecyclerView hot = laidOut((RecyclerView) list.getChildAt(1).findViewById(R.id.recycler_goods_detail_hot_sale));
        assertEquals(5, hot.getAdapter().getItemCount()); // g2..g6, the other goods of channel 1
        // Child 1 of the grid is the second of g2..g6, so the started intent carries g3. Its
        // from-type is pinned to 20011, which differs from the 20009 that the bridge test expects.
        hot.getChildAt(1).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals("g3", bean(next).getId());
        assertEquals(20011, bean(next).getFromType());
    }

    @Test
    public void unknownIdShowsErrorLayout() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId("nope");
        GoodsDetailNavigator.openGoodsDetail(index, bean);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        View error = detail.findViewById(R.id.linear_net_error_reload);
        // The failed lookup finishes asynchronously, so the error view is polled rather than
        // asserted at once.
        Waits.until(() -> error.getVisibility() == View.VISIBLE, "error layout");
    }

    @Test
    public void bridgeOpensByType() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        JsBridgeInterface bridge = new JsBridgeInterface(index, new WebView(index));
        // Type 1 treats intentData as a goods id and opens the detail activity.
        bridge.intentDetail("{\"type\":1,\"intentData\":\"g5\"}");
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g5", bean(next).getId());
        assertEquals(20009, bean(next).getFromType());

        // Type 2 treats intentData as an address and opens the web view activity with it.
        bridge.intentDetail("{\"type\":2,\"intentData\":\"http://localhost:8090/page/x\"}");
        next = shadowOf(index).getNextStartedActivity();
        assertEquals(WebViewAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://localhost:8090/page/x", next.getStringExtra("intent_webview_address"));
        assertEquals(30000, next.getIntExtra("intent_type", 0));

        // Type 0 starts nothing, so no intent is queued and the next read returns null.
        bridge.intentDetail("{\"type\":0,\"intentData\":\"g5\"}");
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
