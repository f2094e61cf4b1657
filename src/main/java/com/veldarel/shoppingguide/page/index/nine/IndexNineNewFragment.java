/*
 * This fragment shows a page with a top navigation RecyclerView, a tab strip inflated into
 * indicatorBase, a HackyViewPager, and loading and network-error panes. IndexNinePresenter does
 * the loading and reads these views through the IndexNineView getters. inflateView sets rootView
 * and the static refresh, coordinator and app bar layouts, and initViews depends on all of them.
 * An app bar offset listener switches pull-to-refresh on and off. Push intents arriving through
 * onNewIntent pass their URL to presenter.jumpToPage.
 */
package com.veldarel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.aapush.bean.IntentDataBean;
import com.veldarel.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.common.ScreenUtils;
import com.veldarel.shoppingguide.util.intent.IntentUtil;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    /**
     * This is static so that code outside this instance can reach the refresh layout. It holds the
     * most recently inflated one and is cleared in onDestroyView along with the other static
     * views.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private IndexNinePresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * This holds the last offset reported by the app bar listener. 0 means fully expanded, and a
     * negative value is how far the bar has scrolled up.
     */
    public static int verticalOffset = 0;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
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
     * This is the URL from the latest accepted push intent. hasPendingJump is set and cleared
     * inside onNewIntent, so it is false between calls.
     */
    private String jumpUrl = "";
    private boolean hasPendingJump = false;
    private CustomTabLayout tabLayout;
    private LinearLayout indexNineTopBase;
    /**
     * These floating button views are shared statically through the getters below. They are null
     * before initViews runs and after the owning view is destroyed.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * The event argument is ignored. This returns false only for KEYCODE_BACK and true for every
     * other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    /**
     * @param type tag
     * @return fragment
     */
    public static IndexNineNewFragment newInstance(String type) {
        Bundle args = new Bundle();
        // The type is stored under "tag" in the arguments bundle, which the framework keeps when
        // it recreates the fragment.
        args.putString("tag", type);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // An intent missing either extra is dropped without touching jumpUrl or the presenter.
        if (intentFromType == null || intentDataBean == null) {
            return;
        }
        jumpUrl = intentDataBean.getUrl();
        hasPendingJump = true;
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);

        // This check is always true right after the assignment above, so the URL is passed to the
        // presenter at once and the flag is reset.
        if (hasPendingJump) {
            presenter.jumpToPage(jumpUrl);
            hasPendingJump = false;
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (needRefresh) {
        }
    }

    @Override
    protected void initViews() {
        // The tab layout is inflated with indicatorBase as the parent for its layout params but
        // attached explicitly. That lets the findViewById on indicatorBase on the next line find
        // the CustomTabLayout.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled. The offset listener below enables it only while the app bar is
        // fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 处理 结合 CoordinatorLayout AppBarLayout 和 SwipeLayout 的冲突
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // At offset 0 the bar is fully expanded, so a downward pull should refresh. Any
                // negative offset, for example -120 after scrolling up 120 px, means the pull
                // should scroll the bar instead.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }

        });
        // This flag must be set before loadDataIfNeeded, which requires it together with
        // isUserVisible.
        isViewCreated = true;
        loadDataIfNeeded();
        setGoToNetSettingListener();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    public void setGoToNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void loadDataIfNeeded() {
        // Loading happens only when the page is visible, the view exists and the pager has no
        // adapter yet, so later calls do nothing once an adapter is set. Any exception thrown here
        // is caught and dropped.
        if (isUserVisible && isViewCreated) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexNineTopBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height keeps the header below the status bar.
        indexNineTopBase.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
        AnalyticsUtil.trackPage(getContext(), "");
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this after a pull. The offset listener allows that only while
        // the app bar is expanded.
        presenter.refresh();
    }

    @Override
    public FragmentManager getFragmentHost() {
        // The child manager nests any fragments the presenter adds through it inside this
        // fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears only the @Bind fields. The static views are handled separately below.
        ButterKnife.unbind(this);
        // the static views go with this view (a newer instance's stay)
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            swipeToLoadLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
