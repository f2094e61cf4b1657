/*
 * Loads the home screen's data into the IndexHomeView. refresh fetches the channel list, builds a
 * GoodsPagerAdapter bound to the pager and tabs, and fills the category grid. It also fetches
 * "home" separately for the search hint. The adapter and channel list are shared state read by
 * selectChannel, pushToFirstPage and getFragment, so these do nothing or return null until the
 * channels load. Sign state comes from "user/info" on each page visit, and the float ad is handled
 * by HomeFloatAd.
 */
package com.veldarel.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.HomeBean;
import com.veldarel.shoppingguide.data.remote.bean.UserInfoBean;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.page.index.home.IndexHomeView;
import com.veldarel.shoppingguide.ui.activity.SearchActivity;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {
    private final IndexHomeView view;
    private final HomeFloatAd floatAd = new HomeFloatAd();
    private List<Today_Classify> channels = new ArrayList<>();
    private GoodsPagerAdapter adapter;
    /**
     * Intent held by pushToFirstPage until the first channel load creates page 0.
     */
    private Intent pendingPush;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    public void refresh() {
        final View error = view.getErrorReloadLayout();
        error.setVisibility(View.GONE);
        // The reload button also reloads the float ad, which refresh on its own does not do.
        error.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                initFloatAd();
            }
        });
        ApiClient.get(activity(), "channels", null, GoodsPagerAdapter.CHANNELS, new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                // A reply can arrive after the fragment is detached, so the child fragment manager
                // and the views are used only while it is added.
                if (!view.getSupportFragment().isAdded()) return;
                channels = data;
                // No all-goods page and an empty filter, so page i is channel i and every query is
                // a plain "cid=<cid>".
                adapter = new GoodsPagerAdapter(view.getSupportFragment().getChildFragmentManager(), data, null, "");
                adapter.bind(view.getViewPager(), view.getTabLayout());
                initCategory();
                // The pending push goes to the first page created here and is then dropped, so it
                // is delivered once.
                if (pendingPush != null) getFragment(0).onNewIntent(pendingPush);
                pendingPush = null;
            }

            @Override
            public void onFailure(String message) {
                error.setVisibility(View.VISIBLE);
            }
        });
        ApiClient.get(activity(), "home", null, HomeBean.class, new ApiClient.Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                if (view.getSupportFragment().isAdded()) view.getSearchRecommendView().setText(home.getSearch_hint());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void initCategory() {
        // Does nothing until a channel load has built the adapter.
        if (adapter != null) view.getCategoryGrid().setAdapter(adapter.titleAdapter(activity()));
    }

    public void loadCategoryGrid() {
        initCategory();
    }

    public void initFloatAd() {
        floatAd.load(activity(), view.getAdFloatLayout(), view.getFloatCloseButton(), view.getFloatAdImage());
    }

    // Logged out counts as not signed, with no unread messages.
    public void loadSignPic() {
        if (!LoginUtils.isLogin(activity())) {
            showSign(false, 0);
            return;
        }
        ApiClient.get(activity(), "user/info", null, UserInfoBean.class, new ApiClient.Callback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean info) {
                showSign(info.isSigned(), info.getUnread());
            }

            @Override
            public void onFailure(String message) {
                showSign(false, 0);
            }
        });
    }

    /**
     * Exactly one of the signed and not-signed bases is visible. Any unread count above zero shows
     * the message dot.
     */
    private void showSign(boolean signed, int unread) {
        if (!view.getSupportFragment().isAdded()) return;
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    public void onPageVisible() {
        loadSignPic();
    }

    public void hidePopWindow() {
        floatAd.setShown(false);
    }

    public void showPopWindow() {
        floatAd.setShown(true);
    }

    public void openSearch() {
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }

    public void selectChannel(String tag) {
        for (int i = 0; i < channels.size(); i++) {
            // The tag is compared to the cid as text. With no all page in front, index i is also
            // the pager position, and if several cids match, the last one wins.
            if (String.valueOf(channels.get(i).getCid()).equals(tag)) view.getViewPager().setCurrentItem(i, true);
        }
    }

    // Page 0 gets the push; before the channels have loaded, once it exists.
    public void pushToFirstPage(Intent intent) {
        // Before the channels arrive only the latest intent is kept, and it replaces any earlier
        // pending one.
        if (adapter == null) pendingPush = intent;
        else getFragment(0).onNewIntent(intent);
    }

    public BaseFragment getFragment(int position) {
        // Null until refresh has built the adapter.
        return adapter == null ? null : adapter.getPage(view.getViewPager(), position);
    }
}
