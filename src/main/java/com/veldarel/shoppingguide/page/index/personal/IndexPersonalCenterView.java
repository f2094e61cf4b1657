/*
 * Defines what the personal center presenter may read from its page: the host activity plus the
 * bound layouts, texts, images and grids for the user header, sign-in, points, goods status and
 * the three grid modules. The fragment implements each method by returning a bound field, so
 * results are null before binding and after its view is destroyed.
 */
package com.veldarel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.pic.UImageView;

public interface IndexPersonalCenterView {

    LinearLayout getTkToolsBaseLayout();

    MyGridView getTkToolsGrid();

    /**
     * In the fragment this returns the base class's activity field, not getActivity().
     */
    Activity getHostActivity();

    TextView getPointNumText();

    TextView getEstimateMonthText();

    LinearLayout getActivityBaseLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsBaseLayout();

    /**
     * Each grid module comes as a pair of base layout and MyGridView, here for tools.
     */
    MyGridView getToolsGrid();

    ImageView getUserLogoView();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateTodayText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActBaseLayout();

    UImageView getConfigActImage();
}
