/*
 * Contract through which IndexDdqListPresenterImpl, built with the list fragment, reaches the list
 * page: its recycler, layout manager, refresh layout, loading, empty and error views, round data
 * and host activity. It also exposes the floating buttons, coordinator and app bar, which
 * IndexDdqNewListFragment takes from IndexDdqNewFragment's statics, so those can be null.
 */
package com.veldarel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veldarel.shoppingguide.model.RushBuyRoundBean;
import com.veldarel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veldarel.shoppingguide.util.analytics.event.tracker.ListCallback;

public interface IndexDdqNewListView {
    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getPageTitle();

    ListCallback getListCallback();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBase();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();
}
