/*
 * Loads the goods of one round, named by the view's RushBuyRoundBean, into a shared goods adapter.
 * initList must run before loadGoods, because the success path writes into the adapter it creates.
 * initList also wires the float buttons and a reload button that retries with type 70004.
 * LoadCallback handles the loading, error and refresh views, and onData adds the empty-state
 * toggle.
 */
package com.veldarel.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.veldarel.shoppingguide.util.recycler.GoodsListHelper;

import java.util.Collections;
import java.util.List;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqNewListView view;
    private RecGoodsDetailHotSaleAdapter adapter;

    public IndexDdqListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = GoodsListHelper.attachAdapter(view.getHostActivity(), view.getRecyclerGoodsList());
        GoodsListHelper.attachFloatButtons(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnToTop(), null, null);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70004 is any type other than 70001, so the retry shows the loading view.
                loadGoods(70004);
            }
        });
    }

    @Override
    public void loadGoods(int type) {
        // round_show is sent as the round parameter; encoding drops a null value, and the request
        // then goes out without it.
        ApiClient.get(view.getHostActivity(), "goods", Collections.singletonMap("round", view.getRoundBean().getRound_show()),
                new TypeToken<List<StoreGoodsBean>>() {
                }.getType(), new LoadCallback<List<StoreGoodsBean>>(type, view.getLinearLoading(), view.getLinearErrorReload(), view.getSwipeToLoadLayout()) {
                    @Override
                    protected void onData(List<StoreGoodsBean> goods) {
                        adapter.updateData(goods);
                        // A null or empty answer shows the empty base, and updateData turns null
                        // into an empty list, so the list clears either way.
                        view.getEmptyBase().setVisibility(goods == null || goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void setPosition(int position) {
        // Jumps straight to the row with no scrolling animation.
        view.getRecyclerGoodsList().scrollToPosition(position);
    }
}
