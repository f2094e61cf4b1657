/*
 * Hosts the home "today" tab: a pager of classify pages with a tab indicator, a drop-down grid
 * (the pop) for jumping between pages, a draggable float ad, float buttons and a transparent
 * effects web view. findViews stores most views in static fields, and the presenter is static too,
 * so static methods such as selectPushedPage, handleKeyEvent, initPresenterData and the float
 * getters act on the newest instance without holding a reference to it. initViews needs findViews
 * and createPresenter to have run first, because it uses those static views and the presenter.
 * togglePop runs the pop's open and close animations and keeps popState in step, and the deploy
 * button reads popState to choose between them.
 */
package com.veldarel.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.prefs.SelectedClassifyStore;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.ui.index.home.presenter.IndexTodayNewsPresenter;
import com.veldarel.shoppingguide.ui.widget.DragFloatView;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.XWebView;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.List;

/**
 * Implements IndexTodayNewsView, so the presenter, which is given this fragment, reaches the bound
 * views through the getters below.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayNewsView {

    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Set in findViews and cleared with its view in onDestroyView. The static methods reach it
     * through this field without holding an instance.
     */
    public static HackyViewPager viewPager;
    /**
     * Found inside the indicator that initViews inflates into the tab frame; null before initViews
     * runs.
     */
    private CustomTabLayout tabLayout;
    /**
     * When set, it is told true from onVisible and false from onInvisible.
     */
    private VisibilityListener visibilityListener;

    /**
     * Set by selectPushedPage to whether it acted this time, and reset to false in onDestroyView.
     */
    public static boolean popShowing = false;
    private static LinearLayout popLayout;
    private static ImageView deployImage; // 多栏目 ImageView
    private static MyGridView deployGrid; // 多栏目 GridView
    private static TextView choseTypeText; // pop 选择分类 Text

    private static Animation deployAnimation; // 多栏目 Image 动画
    private static Animation popAnimation; // pop 打开和关闭动画
    private static Animation popDismissAnimation; // pop 关闭动画
    /**
     * 0 while the pop is closed and 1 while it is open; togglePop writes it and the deploy click
     * reads it.
     */
    private static int popState; // pop 状态
    private static View popCloseView; // pop closeView

    private static TextView floatNumCurrent; // 位置
    private static TextView floatNumTotal; // 数量
    private static LinearLayout floatNumLayout; // 位置与数量的 layout
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButtonLayout;

    private static View cutLineView;
    private static LinearLayout titleNewLayout;


    /**
     * Acts only when the views exist and IndexActivity.isSelectPushedPage is set: it closes the
     * pop, finds the page of the stored selected cid and scrolls there. Pages sit one after their
     * list index, so with cids 5, 8, 12 and a stored "8" the match at index 1 gives page 2, and no
     * match keeps page 0. The loop does not stop at a match, so with duplicate cids the last equal
     * one wins.
     */
    public static void selectPushedPage() {

        popShowing = popLayout != null && IndexActivity.isSelectPushedPage;

        if (popShowing) {
            togglePop(false);

            List<Today_Classify> todayClassifyList = IndexTodayNewsPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            // 判断分类,获取当前分类
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = SelectedClassifyStore.getSelectedCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // Builds a String from the cid so equals can compare it with the stored cid
                    // string.
                    String classifyCid = "" + todayClassifyList.get(i).getCid();
                    if (classifyCid.equals(currentCid)) {
                        currentPage = i + 1;
                    }
                }
            }

            LogUtil.log("push-currentPage-->" + currentPage);

            // Cleared before scrolling, so later calls do nothing until the activity sets the flag
            // again.
            IndexActivity.isSelectPushedPage = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is used as the pager index as it is, with no offset.
     */
    private void switchToPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For back, closes a showing pop and returns true, or returns false when the pop is hidden;
     * any other key returns true. popLayout must already be set, so findViews must have run.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                togglePop(false);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Has the presenter fill the grid, then sets the click listener; this runs on each open, so
     * each call replaces the previous listener.
     */
    private void initPopGrid() {
        presenter.initPopGrid();
        deployGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            final int position, long id) {
                        switchToPage(position);
                        // The float button stays hidden after a page is picked, as it is while the
                        // pop is open.
                        floatButtonLayout.setVisibility(View.GONE);
                    }
                });
    }

    private void openSearch() {

        i.a(activity,
                "linear_click_index_to_search",
                "index_to_search");

        // The pop is closed before the presenter opens search.
        togglePop(false);
        presenter.toSearch();
    }

    /**
     * The tag is stored in the arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment indexTodayNewsFragment = new IndexTodayNewsFragment();
        indexTodayNewsFragment.setArguments(args);
        return indexTodayNewsFragment;
    }

    //筛选 pop 显示/隐藏
    private static void togglePop(boolean show) {
        // Opening needs deployAnimation already loaded, because it is reset first; the deploy
        // click loads it before calling here.
        if (show) {
            deployAnimation.reset();
            deployAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnimation);
            popLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnimation);
            choseTypeText.setVisibility(View.VISIBLE);
            popState = 1;
            // Hidden while the pop is open; the close branch does not show it again.
            floatButtonLayout.setVisibility(View.GONE);
        } else {
            // Closing a pop that is not shown changes nothing, popState included.
            if (popLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation =
                        AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnimation);
                popDismissAnimation =
                        AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout is hidden only when the grid's dismiss animation ends, so the pop
                // stays on screen while the grid animates out; the type text goes when it starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        choseTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The close view is set clickable once the pop is gone.
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }

                });
                // Set to 0 as soon as the close starts, before the layout is hidden at the end of
                // the animation.
                popState = 0;
            }
        }
    }

    /**
     * Runs the title, data and float-ad loads on the current static presenter, so createPresenter
     * must have run and onDestroy must not yet have cleared it.
     */
    public static void initPresenterData() {
        presenter.initTitle();
        presenter.loadData();
        presenter.loadData();
        presenter.loadFloatAd();
    }

    /**
     * Asks the current static presenter to load the data again.
     */
    public static void reloadCurrent() {
        presenter.loadData();
    }

    /**
     * Replaced on every createPresenter, so the static calls use the newest instance; released in
     * onDestroy.
     */
    private static IndexTodayNewsPresenter presenter;

    @Override
    protected void onInitListeners() {
    }

    /**
     * Inflates the custom tab into the tab frame, starts the presenter's loads and wires the pop's
     * open and close clicks.
     */
    @Override
    protected void initViews() {
        // 初始化 Indicator
        tab.addView(
            LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));

        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(13, 13);
        presenter.initTitle();
        presenter.loadData();
        presenter.loadFloatAd();
        presenter.loadWebEffects();
        linearTitleTodayRec.setOnClickListener(this);

        // pop
        popState = 0;
        // Tapping either the close view or the pop layout itself closes the pop.
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });

        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Loaded here before togglePop, which resets it, so the first open never resets a
                // missing animation.
                deployAnimation =
                        AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnimation);
                // 处理 pop 弹层
                if (popState == 0) {
                    // 点击显示 打开
                    initPopGrid();
                    togglePop(true);
                } else if (popState == 1) {
                    // 点击隐藏 关闭
                    togglePop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // Transparent, so whatever is behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // The chrome client keeps a reference to this fragment.
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsWebChromeClient(this));
    }

    @Override
    public void createPresenter() {
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, createdView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");

        return createdView;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    /**
     * The listener is told first; the i.d call and the end log run only when isPrepared is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {

            i.d();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        i.b(this.getClass().getSimpleName() + "_首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }


    /**
     * Each call overwrites the static views, so the static methods and getters act on the newest
     * instance's views.
     */
    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        // 多栏目开始
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        choseTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    /**
     * These static getters return the newest instance's views, or null once that instance's view
     * is destroyed.
     */
    public static View getCutLineView() {
        return cutLineView;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        SelectedClassifyStore.setSelectedCid(activity.getApplicationContext(), "-1");
        popShowing = false;
        // the static views go with this view (a newer instance's stay)
        if (viewPager == rootView.findViewById(R.id.viewpager)) {
            viewPager = null;
            popLayout = null;
            deployImage = null;
            deployGrid = null;
            choseTypeText = null;
            popCloseView = null;
            floatNumCurrent = null;
            floatNumTotal = null;
            floatNumLayout = null;
            floatToTopLayout = null;
            floatButtonLayout = null;
            cutLineView = null;
            titleNewLayout = null;
        }
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static presenter, so the static load methods need createPresenter to run
        // again after this.
        presenter = null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getPopGrid() {
        return deployGrid;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicatorView() {
        return viewCutLineIndicator;
    }


    /**
     * Only the search row is registered with this listener, in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface VisibilityListener {

        void onVisibilityChanged(boolean visible);
    }

}
