/*
 * Contract through which IndexDdqPresenterImpl reaches the host page's tab background, indicator,
 * pager, loading and error views and activity, plus a fragment manager that IndexDdqNewFragment
 * supplies as its child manager.
 */
package com.veldarel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {
    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
