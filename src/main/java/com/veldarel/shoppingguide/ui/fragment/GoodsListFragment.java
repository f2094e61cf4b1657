/*
 * The query string from the arguments is split into request parameters by parseQuery and sent to
 * "goods" through ApiClient. The LoadCallback passed along owns the loading, error and refresh
 * views, while onData here fills the adapter and toggles the empty view. The first load waits for
 * lazyLoad, which BaseFragment calls on each show, and the loaded flag keeps later shows from
 * loading again. Pull-to-refresh, the reload button and onNewIntent load again regardless.
 */
package com.veldarel.shoppingguide.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.util.intent.IntentUtil;
import com.veldarel.shoppingguide.util.recycler.GoodsListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One goods page (home, today, 9.9 pages, search results): the goods of "goods?<query>" with
 * pull-to-refresh, loading, empty and net-error views. Drives the parent's float buttons when it has them.
 */
public class GoodsListFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Passed to LoadCallback to tell a pull-to-refresh from a first load or a reload after an
     * error.
     */
    private static final int LOAD_REFRESH = 70001;
    private static final int LOAD_FIRST = 70002;

    private String query;
    private boolean loaded;
    private SwipeToLoadLayout swipeToLoadLayout;
    private View linearLoading;
    private View relativeEmptyBase;
    private View linearErrorReload;
    private RecGoodsDetailHotSaleAdapter adapter;

    // query like "cid=3&max_price=9.9", "q=tea" (values URL-encoded), "" for all goods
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
        // A missing bundle or key gives "". parseQuery turns that into no parameters, which means
        // all goods.
        query = getArguments() != null ? getArguments().getString("query", "") : "";
        // Reset on each view setup, so a recreated view loads again on its next show.
        loaded = false;
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        linearLoading = rootView.findViewById(R.id.linear_loading);
        relativeEmptyBase = rootView.findViewById(R.id.relative_empty_base);
        linearErrorReload = rootView.findViewById(R.id.linear_net_error_reload);

        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = GoodsListHelper.attachAdapter(hostActivity, recyclerView);
        // the parent's float buttons, where the parent gives them
        View parentView = getParentFragment() != null ? getParentFragment().getView() : null;
        // The float buttons are wired only when there is a parent fragment whose view already
        // exists and contains relative_float_btn. Otherwise the list scrolls without them.
        if (parentView != null && parentView.findViewById(R.id.relative_float_btn) != null) {
            GoodsListHelper.attachFloatButtons(recyclerView, parentView.findViewById(R.id.relative_float_btn),
                    parentView.findViewById(R.id.linear_float_btn_to_top), null, null);
        }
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
        // A non-null swipeToLoadLayout means setupViews has found the views. loaded stops a second
        // automatic load each time the page is shown again.
        if (swipeToLoadLayout != null && !loaded) {
            loadGoods(LOAD_FIRST);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // isAdded guards against a call while the fragment is detached. In that state hostActivity
        // and the views may not be usable.
        if (swipeToLoadLayout != null && isAdded()) loadGoods(LOAD_FIRST);
    }

    @Override
    public void onRefresh() {
        loadGoods(LOAD_REFRESH);
    }

    private void loadGoods(int loadType) {
        // Set before the request, so even a failed first load isn't retried by showing the page
        // again; the reload button covers that case.
        loaded = true;
        ApiClient.get(hostActivity, "goods", parseQuery(query), new TypeToken<List<StoreGoodsBean>>() {
        }.getType(), new LoadCallback<List<StoreGoodsBean>>(loadType, linearLoading, linearErrorReload, swipeToLoadLayout) {
            @Override
            protected void onData(List<StoreGoodsBean> data) {
                // A null reply is treated as an empty list, so the adapter is cleared and the
                // empty view shows.
                List<StoreGoodsBean> list = data != null ? data : new ArrayList<StoreGoodsBean>();
                adapter.updateData(list);
                relativeEmptyBase.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // The parent callback handles the error state first. Hiding the empty view keeps
                // it from overlapping the error view.
                super.onFailure(message);
                relativeEmptyBase.setVisibility(View.GONE);
            }
        });
    }

    // "a=1&b=x%26y" -> {a=1, b=x&y}
    private static Map<String, String> parseQuery(String query) {
        // Pairs without '=' or starting with it (e.g. "=x") are skipped, and "" splits into one
        // empty pair that adds nothing. A repeated key keeps its last value. Only values are
        // decoded; keys are used as written.
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
        }
        return params;
    }
}
