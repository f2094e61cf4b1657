/*
 * Runs the gather goods list that a 9.9 navigation item opens. init sets up a vertical recycler
 * with GoodsListHelper's adapter and float buttons, and wires the error reload button. loadData
 * fetches "goods" for the tag the host activity was started with. init must come before loadData,
 * because the reply writes into the adapter that init creates.
 */
package com.veldarel.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.page.index.nine.NineGatherView;
import com.veldarel.shoppingguide.util.recycler.GoodsListHelper;

import java.util.Collections;
import java.util.List;

public class NineGatherPresenter implements NineGatherPresenterContract {
    private final NineGatherView view;
    private RecGoodsDetailHotSaleAdapter adapter;

    public NineGatherPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = GoodsListHelper.attachAdapter(view.getHostActivity(), list);
        GoodsListHelper.attachFloatButtons(list, view.getRelativeFloatBtn(), view.getLinearFloatBtnToTop(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with 70002, as the other reload buttons do.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int type) {
        Activity activity = view.getHostActivity();
        // The tag comes from the "intent_tag" extra set by RecNineNavigationAdapter, and it is the
        // only parameter this request is given.
        ApiClient.get(activity, "goods", Collections.singletonMap("tag", activity.getIntent().getStringExtra("intent_tag")),
                new TypeToken<List<StoreGoodsBean>>() {
                }.getType(), new LoadCallback<List<StoreGoodsBean>>(type, view.getLinearLoading(), view.getLinearErrorReload(), view.getSwipeToLoadLayout()) {
                    @Override
                    protected void onData(List<StoreGoodsBean> goods) {
                        // Each reply passes its whole list to updateData; no paging state is kept
                        // here.
                        adapter.updateData(goods);
                    }
                });
    }
}
