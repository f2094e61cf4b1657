/*
 * Shows a two-column, non-scrolling grid of hot-sale goods inside one row of the goods-detail
 * list, and opens the detail page of a tapped item. The constructor binds the views, sets the grid
 * layout manager and adds spacing. setData then passes a HotSaleData to bindData, which creates
 * the adapter on the first non-empty list and only updates its data on later calls. The adapter,
 * the click listener and the touch listener are attached together on that first call, so the grid
 * stays empty until a non-empty list arrives.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.page.detail.data.HotSaleData;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.veldarel.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public class GoodsDetailModule6HotSale2 extends RecyclerView.ViewHolder {
    @Bind(R.id.linear_hot_sale_base)
    LinearLayout linear_hot_sale_base;
    @Bind(R.id.recycler_goods_detail_hot_sale)
    BetterRecyclerView hotRecyclerView;
    private GridLayoutManager layoutManager;
    private SpaceItemDecoration spaceDecoration;
    /**
     * Null until the first non-empty list; once set, bindData only updates it, so the click and
     * touch listeners are added once per holder.
     */
    private RecGoodsDetailHotSaleAdapter adapter;
    private Context context;
    private Activity activity;

    public GoodsDetailModule6HotSale2(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The application context serves the layout manager and the decoration, while the activity
        // itself is kept for the adapter and for navigation; activity must be non-null here.
        this.context = this.activity.getApplicationContext();
        // Two spans per row. The anonymous subclass only overrides canScrollVertically to return false.
        layoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotRecyclerView.setLayoutManager(layoutManager);
        spaceDecoration = new SpaceItemDecoration(context, 10003, 7);
        // Removing before adding means at most one copy of this decoration instance is attached to
        // the grid.
        hotRecyclerView.removeItemDecoration(spaceDecoration);
        hotRecyclerView.addItemDecoration(spaceDecoration);
    }

    /**
     * 数据绑定
     */
    private void bindData(HotSaleData data) {
        List<StoreGoodsBean> goodsList = data.getGoodsList();
        // A null list or an empty list changes nothing, so the grid keeps whatever adapter and
        // items it already showed.
        if (goodsList != null) {
            LogUtil.log("GoodsDetailModule6HotSale2--->" + goodsList.size());
            if (goodsList.size() > 0) {
                if (adapter != null) {
                    adapter.updateData(goodsList);
                } else {
                    adapter = new RecGoodsDetailHotSaleAdapter(activity, goodsList);
                    // The listener reads the clicked item from the adapter rather than from
                    // goodsList, so after updateData it sees the current items.
                    adapter.setOnItemClickListener(new RecGoodsDetailHotSaleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 跳转详情
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                            // The request carries the item's id and title plus the fixed from-type
                            // 20011, and GoodsDetailNavigator opens the detail page from the
                            // activity.
                            intentGoodsDetailBean.setFromType(20011);
                            intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                            GoodsDetailNavigator.openGoodsDetail(activity, intentGoodsDetailBean);
                        }
                    });
                    // setAdapter is reached only in this first-time branch, and initScrollListener
                    // is called right after it, so each holder gets a single touch listener this
                    // way.
                    hotRecyclerView.setAdapter(adapter);
                    // 添加条目触摸监听
                    initScrollListener();
                }
            }
        }
    }

    /**
     * 添加条目触摸监听(不拦截事件)
     */
    public void initScrollListener() {
        // onInterceptTouchEvent always returns false and the other two callbacks are empty, so
        // this listener never claims a gesture and touches reach the items as before; every
        // further call adds another such listener.
        hotRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    /**
     * 设置数据源
     */
    public void setData(HotSaleData data) {
        // 绑定数据
        bindData(data);
    }
}
