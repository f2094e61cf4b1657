/*
 * The home screen implements this interface so that IndexHomePresenter can reach its widgets, host
 * activity and fragment without knowing the screen's class. The presenter drives the channel pager
 * and tabs, category grid, error reload layout, search hint, sign badges and float ad only through
 * these getters. After every network reply it checks getSupportFragment with isAdded before it
 * touches any view.
 */
package com.veldarel.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyContainer();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadLayout();

    TextView getSearchRecommendView();

    RelativeLayout getSignBaseView();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getSupportFragment();

    LinearLayout getAdFloatLayout();

    LinearLayout getFloatCloseButton();

    ImageView getFloatAdImage();
}
