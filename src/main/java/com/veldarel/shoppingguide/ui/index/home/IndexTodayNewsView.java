/*
 * Contract between the today-news home fragment and IndexTodayNewsPresenter. It exposes the pager,
 * tab strip, title, error, floating-advert and grid views, plus the host activity and the
 * fragment. The presenter uses getFragment to check isAdded and getView before it touches views,
 * and fills getPopGrid from its pager adapter.
 */
package com.veldarel.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.widget.DragFloatView;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexTodayNewsView {
    HackyViewPager getViewPager();

    LinearLayout getTitleLogoLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();

    TextView getHotSearchDescView();

    ImageView getTitleLogoView();

    Activity getHostActivity();

    BaseFragment getFragment();

    MyGridView getPopGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicatorView();
}
