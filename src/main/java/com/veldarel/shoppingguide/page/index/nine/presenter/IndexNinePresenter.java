/*
 * Loads the 9.9 tab in two chained requests. The "nine/navigation" items fill a four-column grid,
 * and only their success starts the "channels" request that rebuilds the goods pager and tabs.
 * Both requests pass the same load type and the same loading, error and swipe layouts to
 * LoadCallback. Channel pages reuse GoodsPagerAdapter with a "&max_price=9.9" filter. jumpToPage
 * selects a channel by cid and parks the request in pendingJump until the channels exist.
 */
package com.veldarel.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.data.remote.bean.NineNavBean;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.page.index.home.presenter.GoodsPagerAdapter;
import com.veldarel.shoppingguide.page.index.nine.IndexNineView;
import com.veldarel.shoppingguide.page.index.nine.adapter.RecNineNavigationAdapter;

import java.util.List;

public class IndexNinePresenter {
    private final IndexNineView view;
    private List<Today_Classify> channels;
    // a push that came before the channels
    private String pendingJump;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    // navigation items, then the channels' pages
    public void loadData(final int type) {
        // The reload button always reloads with 70002, whatever type the current load used;
        // refresh uses 70001.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        final Activity activity = view.getHostActivity();
        ApiClient.get(activity, "nine/navigation", null, new TypeToken<List<NineNavBean>>() {
        }.getType(), new LoadCallback<List<NineNavBean>>(type, view.getLinearLoading(), view.getLinearErrorReload(), view.getSwipeToLoadLayout()) {
            @Override
            protected void onData(List<NineNavBean> items) {
                RecyclerView navigation = view.getRecyclerNavigation();
                navigation.setLayoutManager(new GridLayoutManager(activity, 4));
                navigation.setAdapter(new RecNineNavigationAdapter(activity, items));
                // Channels load only after navigation succeeds, with the same type, so a failed
                // navigation request leaves the existing pages as they were.
                loadChannels(type);
            }
        });
    }

    private void loadChannels(int type) {
        ApiClient.get(view.getHostActivity(), "channels", null, GoodsPagerAdapter.CHANNELS, new LoadCallback<List<Today_Classify>>(type, view.getLinearLoading(), view.getLinearErrorReload(), view.getSwipeToLoadLayout()) {
            @Override
            protected void onData(List<Today_Classify> list) {
                showChannels(list);
            }
        });
    }

    private void showChannels(List<Today_Classify> list) {
        channels = list;
        ViewPager pager = view.getViewPager();
        // Read before the adapter is replaced, so the same index can be restored after the
        // rebuild.
        int current = pager.getCurrentItem();
        // Channel cid 12 gives the page query "cid=12&max_price=9.9". With no all page, pager
        // index i is channel i.
        new GoodsPagerAdapter(view.getFragmentHost(), list, null, "&max_price=9.9").bind(pager, view.getTabLayout());
        // a refresh stays on its page
        pager.setCurrentItem(current, false);
        if (pendingJump != null) jumpToPage(pendingJump);
    }

    public void refresh() {
        loadData(70001);
    }

    public void jumpToPage(String url) {
        // The url is kept only while the channels are unknown. Once they are known, pendingJump is
        // cleared, so the replay in showChannels runs once.
        pendingJump = channels == null ? url : null;
        if (channels == null) return;
        for (int i = 0; i < channels.size(); i++) {
            // The url is compared as text with each cid and the page changes without animation. A
            // url that matches no cid leaves the current page unchanged.
            if (String.valueOf(channels.get(i).getCid()).equals(url)) view.getViewPager().setCurrentItem(i, false);
        }
    }
}
