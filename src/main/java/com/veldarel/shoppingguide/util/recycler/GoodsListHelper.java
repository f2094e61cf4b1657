/*
 * Wires a goods RecyclerView: attachAdapter installs the hot-sale adapter, starting empty and
 * opening a goods detail page on a tap, and attachFloatButtons shows or hides floating buttons
 * from the scroll position. The float view must contain linear_float_btn_num, and the list needs a
 * LinearLayoutManager or a subclass, because onScrolled casts to it. total must be set whenever
 * current is, because both are written together.
 */
package com.veldarel.shoppingguide.util.recycler;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;

public final class GoodsListHelper {
    private GoodsListHelper() {
    }

    // The shared goods adapter on the list; a tap opens the goods' detail.
    public static RecGoodsDetailHotSaleAdapter attachAdapter(final Activity activity, RecyclerView list) {
        // The list starts empty; the caller fills it through the returned adapter.
        final RecGoodsDetailHotSaleAdapter adapter = new RecGoodsDetailHotSaleAdapter(activity, new ArrayList<StoreGoodsBean>());
        adapter.setOnItemClickListener(new RecGoodsDetailHotSaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item is read back from the adapter by position, and only its id and
                // title go into the detail bean.
                StoreGoodsBean goods = adapter.getItem(position);
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setFromType(20001);
                bean.setGoodsName(goods.getTitle());
                GoodsDetailNavigator.openGoodsDetail(activity, bean);
            }
        });
        list.setAdapter(adapter);
        return adapter;
    }

    // The float button shows once the list is past its first screenful; to-top scrolls back. With a
    // counter (current, total not null) the counter shows while scrolling, to-top when idle.
    public static void attachFloatButtons(final RecyclerView list, final View floatBtn, final View toTop,
                                          final TextView current, final TextView total) {
        // Created once, so every scroll can reattach the same listener to a shared to-top button.
        final View.OnClickListener toTopListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // Hidden at once; the next scroll recomputes it from the first visible position.
                floatBtn.setVisibility(View.GONE);
            }
        };
        // the list starts idle, and a list without a counter never shows it
        final View counter = floatBtn.findViewById(R.id.linear_float_btn_num);
        counter.setVisibility(View.GONE);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // Without a counter, scroll state changes leave both views untouched.
                if (current != null) {
                    boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                    toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
                    counter.setVisibility(idle ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Shown once the first visible item has index 5 or more, e.g. hidden at index 4.
                floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
                if (current != null) {
                    // Positions start at 0, so a last visible index of 9 shows "10".
                    current.setText(String.valueOf(manager.findLastVisibleItemPosition() + 1));
                    total.setText(String.valueOf(rv.getAdapter().getItemCount()));
                }
                // the float buttons may be shared by several pages' lists: the scrolled one takes to-top
                toTop.setOnClickListener(toTopListener);
            }
        });
    }
}
