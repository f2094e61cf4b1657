/*
 * Hosts a pager page that inflates a coordinator, an app bar and floating buttons, exposes its
 * views to IndexDdqPresenterImpl through IndexDdqNewView, and asks the presenter to load rounds
 * once the view is ready and visible. Several views and the app bar's last scroll offset live in
 * static fields so that IndexDdqNewListFragment pages, which hold no reference to this fragment,
 * can read and drive them. initViews fills those statics, onViewReady starts tracking the offset
 * and triggers loading, and onDestroyView clears the statics only while they still belong to this
 * instance's view.
 */
package com.veldarel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.veldarel.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.common.LogUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Static so list pages can reach them through the static getters; assigned in initViews and
     * reset to null in onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Last vertical offset reported by the app bar listener: 0 when fully expanded, negative as it
     * collapses. IndexDdqNewListFragment reads it to decide whether a downward drag should expand
     * the bar before a refresh may start.
     */
    public static int scrollOffset = 0;

    /**
     * Used directly by list pages, so it is null before initViews runs and after the owning view
     * is destroyed.
     */
    public static AppBarLayout appBarLayout;

    public static CoordinatorLayout coordinatorLayout;

    private IndexDdqPresenter presenter;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * 不是返回按键时，返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores data in the arguments under key "tag", so the value survives when the fragment
     * manager recreates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("tag", data);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        if (!isViewCreated) return;
    }

    @Override
    protected void onViewReady() {
        //设置Listener
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // Setting the flag before calling loadDataIfReady lets loading start right away when the
        // page is already visible.
        isDataReady = true;
        loadDataIfReady();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void loadDataIfReady() {
        // Returns early until both isDataReady, set in onViewReady, and isVisibleToUser are true.
        if (!isVisibleToUser || !isDataReady) return;
        // Exceptions are logged and not rethrown, so a failed load leaves the page as it was.
        try {
            // An adapter already on the pager means rounds were loaded before, so showing the page
            // again does not reload them.
            if (viewpager.getAdapter() == null && viewpager != null) {
                // 载入轮播页面
                presenter.loadRounds();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the static views from this inflated layout; if a newer instance runs this, its
        // views replace these for every list page.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        // Tracks the page with an empty page name.
        AnalyticsUtil.trackPage(getContext(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields ButterKnife bound; the static views are handled separately below.
        ButterKnife.unbind(this);
        // the static views go with this view (a newer instance's stay)
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            appBarLayout = null;
            coordinatorLayout = null;
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments added through it are nested inside this
        // fragment.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
