/*
 * Shows the personal center page and lets a PersonalCenterPresenter fill it. onInflateView
 * inflates the layout and sizes the two header views. onCreateView binds the other views through
 * ButterKnife. The fragment then hands those views to the presenter through the
 * IndexPersonalCenterView getters. createPresenter builds the presenter with this fragment as its
 * view. onLazyInit wires the settings click, starts the presenter and hooks scrolling. Each
 * visible refresh asks the presenter to reload user, point and module data. Scroll offsets drive
 * ScrollHelper updates on the header and the title bar.
 */
package com.veldarel.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.veldarel.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.veldarel.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.NotifyingScrollView;
import com.veldarel.shoppingguide.ui.widget.pic.UImageView;
import com.veldarel.shoppingguide.util.ScrollHelper;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.common.ScreenUtils;

/**
 * 个人中心页面Fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {

    View topBaseView;
    View topBaseOverlayView;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;


    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;

    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;

    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;

    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;

    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;

    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    UImageView img_personal_center_config_act;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * createPresenter sets this field. onLazyInit calls it without a null check, so
     * createPresenter must run first; onVisibleRefresh checks for null.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Builds one LayoutParams with full width and the given height, and gives it to both header
     * views so they share that height. Example: a topHeight of 120 makes both views 120 pixels
     * tall. Both views must already be found.
     */
    private void adjustTopHeight(int topHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = topHeight;
        topBaseView.setLayoutParams(layoutParams);
        topBaseOverlayView.setLayoutParams(layoutParams);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other code, so KEYCODE_MENU gives true.
     * The event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }


    private void setupScrollListener() {
        // Needs the NotifyingScrollView bound first, so it runs from onLazyInit after binding.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only the vertical offsets t and oldt reach ScrollHelper; the horizontal ones are
                // not read. The header and the title bar get the same values on each scroll
                // change.
                ScrollHelper.updateViewOnScroll(getContext(), t, oldt, topBaseView);
                ScrollHelper.updateViewOnScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 打开用户设置页面
     */
    private void openUserSetting() {
        // getActivity() is null when the fragment is detached, so this runs only from a click
        // while attached.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Puts the tag into the arguments bundle under the key "tag" so that it survives fragment
     * re-creation.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base class.
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns rootView and binding follows, so no bound field is usable until
        // super.onCreateView has returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onLazyResume() {
        super.onLazyResume();
        if (isVisible) {

        }
    }

    @Override
    protected void onLazyInit() {
        // Only the settings row is given this click listener, and onClick handles only its id.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initPage();
        setupScrollListener();
        // isInited must be set before refreshIfVisible, because that method checks it.
        isInited = true;
        refreshIfVisible();
    }

    @Override
    public void createPresenter() {
        // The fragment passes itself, so the presenter reaches the page through the
        // IndexPersonalCenterView getters.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getEstimateMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void refreshIfVisible() {
        if (isDataLoaded && isInited) {
            try {

                isDataLoaded = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the container supplies layout parameters without this view
        // being added to it twice.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        int topBaseH = ScreenUtils.getTopBaseHeight();
        // Both header views must be found before adjustTopHeight, which sets their layout params.
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseOverlayView = rootView.findViewById(R.id.index_personal_top_base1);
        adjustTopHeight(topBaseH);
    }

    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        if (isVisible) {
            if (presenter != null) {
                // User info, point info and modules are refreshed in that order, and only when
                // visible and once a presenter exists.
                presenter.refreshUserInfo();
                presenter.refreshPointInfo();
                presenter.refreshModules();
            }
            AnalyticsUtil.trackPage(getContext(), "");
        }
    }


    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls all 29 bound fields through the ViewBinder's
        // unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the settings row falls through and is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:// 设置
                openUserSetting();
                break;
        }
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateTodayText() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
        }
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBaseLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public UImageView getConfigActImage() {
        return img_personal_center_config_act;
    }
}
