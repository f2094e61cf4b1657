package com.veldarel.shoppingguide.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.util.intent.IntentUtil;
import com.veldarel.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One goods page (home, today, 9.9 pages, search results): the goods of "goods?<query>" with
 * pull-to-refresh, loading, empty and net-error views. Drives the parent's float buttons when it has them.
 */
public class GoodsListFragment extends BaseFragment implements OnRefreshListener {
    private static final int LOAD_REFRESH = 70001;
    private static final int LOAD_FIRST = 70002;

    private String query;
    private boolean loaded;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View linearLoading;
    private View relativeEmptyBase;
    private View linearErrorReload;
    private RecGoodsDetailHotSaleAdapter adapter;

    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (recyclerView != null) recyclerView.scrollToPosition(0);
            View floatBtn = findInParent(R.id.relative_float_btn);
            if (floatBtn != null) floatBtn.setVisibility(View.GONE);
        }
    };

    // query like "cid=3&max_price=9.9", "q=tea", "" for all goods
    public static GoodsListFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("query", query);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
    }

    @Override
    protected void setupViews() {
        query = getArguments() != null ? getArguments().getString("query", "") : "";
        loaded = false;
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        linearLoading = rootView.findViewById(R.id.linear_loading);
        relativeEmptyBase = rootView.findViewById(R.id.relative_empty_base);
        linearErrorReload = rootView.findViewById(R.id.linear_net_error_reload);

        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecGoodsDetailHotSaleAdapter(hostActivity, new ArrayList<StoreGoodsBean>());
        adapter.setOnItemClickListener(new RecGoodsDetailHotSaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StoreGoodsBean goods = adapter.getItem(position);
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setFromType(20001);
                bean.setGoodsName(goods.getTitle());
                GoodsDetailNavigator.openGoodsDetail(hostActivity, bean);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateFloatButtons();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);

        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(LOAD_FIRST);
            }
        });
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(hostActivity);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (swipeToLoadLayout == null) return;
        if (!loaded) loadGoods(LOAD_FIRST);
        updateFloatButtons();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (swipeToLoadLayout != null && isAdded()) loadGoods(LOAD_FIRST);
    }

    @Override
    public void onRefresh() {
        loadGoods(LOAD_REFRESH);
    }

    private void loadGoods(int loadType) {
        loaded = true;
        linearErrorReload.setVisibility(View.GONE);
        if (loadType != LOAD_REFRESH) linearLoading.setVisibility(View.VISIBLE);
        ApiClient.get(hostActivity, "goods", parseQuery(query), new TypeToken<List<StoreGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<StoreGoodsBean>>() {
            @Override
            public void onSuccess(List<StoreGoodsBean> data) {
                if (!isAdded()) return;
                endLoading();
                List<StoreGoodsBean> list = data != null ? data : new ArrayList<StoreGoodsBean>();
                adapter.updateData(list);
                relativeEmptyBase.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (!isAdded()) return;
                endLoading();
                relativeEmptyBase.setVisibility(View.GONE);
                linearErrorReload.setVisibility(View.VISIBLE);
            }
        });
    }

    private void endLoading() {
        linearLoading.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
    }

    // "a=1&b=2" -> {a=1, b=2}
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
    }

    // The float button shows once the list is past its first screenful; to-top scrolls back.
    private void updateFloatButtons() {
        if (layoutManager == null || !getUserVisibleHint() || isHidden()) return;
        View floatBtn = findInParent(R.id.relative_float_btn);
        View toTop = findInParent(R.id.linear_float_btn_to_top);
        if (floatBtn == null || toTop == null) return;
        floatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
        toTop.setOnClickListener(toTopListener);
    }

    private View findInParent(int id) {
        Fragment parent = getParentFragment();
        View parentView = parent != null ? parent.getView() : null;
        return parentView != null ? parentView.findViewById(id) : null;
    }
}
