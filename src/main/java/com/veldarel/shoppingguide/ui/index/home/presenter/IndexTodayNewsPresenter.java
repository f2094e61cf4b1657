/*
 * Presenter for the home page, which loads everything through ApiClient. The home request fills
 * the search hint and the optional web effect. The channels request builds the pager and tab
 * strip. HomeFloatAd loads the floating advert. Each callback checks that the fragment is still
 * added, or that its view still exists, before touching any view. The channel list is also copied
 * into a static list that other code can read.
 */
package com.veldarel.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.HomeBean;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.page.index.home.presenter.GoodsPagerAdapter;
import com.veldarel.shoppingguide.page.index.home.presenter.HomeFloatAd;
import com.veldarel.shoppingguide.ui.activity.SearchActivity;
import com.veldarel.shoppingguide.ui.index.home.IndexTodayNewsView;

import java.util.ArrayList;
import java.util.List;

public class IndexTodayNewsPresenter {
    /**
     * The list is static, so every presenter instance shares it. It is cleared and refilled on
     * each successful channels load and kept as it was on failure.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexTodayNewsView view;
    private GoodsPagerAdapter adapter;

    public IndexTodayNewsPresenter(IndexTodayNewsView view) {
        this.view = view;
    }

    private Activity activity() {
        // The host is read through the view on every call, not cached here.
        return view.getHostActivity();
    }

    private void loadHome(ApiClient.Callback<HomeBean> callback) {
        // initTitle and loadWebEffects each call this method, so showing the page sends two
        // separate home requests.
        ApiClient.get(activity(), "home", null, HomeBean.class, callback);
    }

    public void initTitle() {
        loadHome(new ApiClient.Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                // The callback may arrive after the fragment is detached, and then nothing is
                // written.
                if (view.getFragment().isAdded()) view.getHotSearchDescView().setText(home.getSearch_hint());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // Page 0 is all goods, then one page per channel.
    public void loadData() {
        final View error = view.getErrorReloadLayout();
        // The error layout is hidden before each attempt and shown again only by onFailure.
        error.setVisibility(View.GONE);
        // The click listener is set again on every call and replaces the earlier one, so there is
        // never more than one handler.
        error.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads all four parts, not just the channels.
                initTitle();
                loadData();
                loadFloatAd();
                loadWebEffects();
            }
        });
        ApiClient.get(activity(), "channels", null, GoodsPagerAdapter.CHANNELS, new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                if (!view.getFragment().isAdded()) return;
                // The list is cleared before addAll, so a reload replaces the channels instead of
                // adding duplicates.
                todayClassifyList.clear();
                todayClassifyList.addAll(data);
                // A new adapter is created for each successful load and then attached to the pager
                // and tab strip. The all-goods title comes from resources, and the last argument
                // is an empty string.
                adapter = new GoodsPagerAdapter(view.getFragment().getChildFragmentManager(), data, activity().getString(R.string.all_goods), "");
                adapter.bind(view.getViewPager(), view.getTabLayout());
            }

            @Override
            public void onFailure(String message) {
                error.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadFloatAd() {
        new HomeFloatAd().load(activity(), view.getDragFloatView(), view.getFloatCloseLayout(), view.getFloatContentImage());
    }

    public void loadWebEffects() {
        loadHome(new ApiClient.Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                // getView returns null once the fragment's view is destroyed, so in that case the
                // effect is dropped.
                View root = view.getFragment().getView();
                // An empty web_effects value leaves the web view unloaded and its background
                // hidden.
                if (root == null || TextUtils.isEmpty(home.getWeb_effects())) return;
                ((WebView) root.findViewById(R.id.web_wg_index_effects)).loadUrl(home.getWeb_effects());
                // The background container is shown only after a URL has been loaded into the web
                // view.
                root.findViewById(R.id.relative_web_effects_bac).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void initPopGrid() {
        // Nothing happens until a channels load has succeeded and created the adapter.
        if (adapter != null) view.getPopGrid().setAdapter(adapter.titleAdapter(activity()));
    }

    public void toSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }
}
