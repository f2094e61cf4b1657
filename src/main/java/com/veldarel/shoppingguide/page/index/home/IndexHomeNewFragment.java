/*
 * Drives the home screen: a tabbed pager of channels, a top bar with search, sign-in and messages,
 * a category grid pop-up, a floating ad and a network-error panel. inflateView stores shared views
 * in static fields, and ButterKnife fills the annotated fields in onCreateView. setupViews then
 * wires the listeners and asks the IndexHomePresenter to load tabs, categories, the ad and the
 * sign picture. The presenter reaches views through the IndexHomeView getters and other classes
 * use the static getters, so the static views and presenter belong to the latest instance. Within
 * this class the pop-up opens and closes only through setCategoryPopVisible.
 */
package com.veldarel.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.aapush.bean.IntentDataBean;
import com.veldarel.shoppingguide.data.prefs.SelectedClassifyStore;
import com.veldarel.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.personal.msg.MessageActivity;
import com.veldarel.shoppingguide.page.point.SignInActivity;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldarel.shoppingguide.ui.widget.HackyViewPager;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.analytics.event.tracker.ListCallback;
import com.veldarel.shoppingguide.util.analytics.event.tracker.TrackingParams;
import com.veldarel.shoppingguide.util.analytics.event.tracker.TrackingSender;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.common.LoginUtils;
import com.veldarel.shoppingguide.util.common.ScreenUtils;
import com.veldarel.shoppingguide.util.intent.IntentUtil;

import java.util.Properties;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Cleared in onDestroyView; this class never sets it to true.
     */
    public static boolean isHomeActive = false;

    /**
     * These are static so that other classes and the static helpers below can reach the views
     * without a fragment reference. inflateView overwrites each one when a new view hierarchy is
     * created, and onDestroyView does not clear them.
     */
    public static HackyViewPager viewPager;
    public static View allBacBanner;
    public static View allBacNor;
    public static View allBacNor1;
    public static View allBacNor2;
    public static LinearLayout fixationBase1, fixationBase2, fixationBase3, fixationBase4;
    private static LinearLayout strategyBase;

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibilityChanged);
    }

    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static LinearLayout categoryPopBase;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * Set on every setCategoryPopVisible call. That includes a close that does nothing else
     * because the pop-up was not shown.
     */
    public static boolean categoryPopOpen = false;
    /**
     * 0 means closed and 1 means open, and the open button toggles on this value. Unlike
     * categoryPopOpen, it goes back to 0 only when a close finds the pop-up shown, or in
     * setupViews.
     */
    private static int categoryPopState;

    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatToTopBase;
    private static LinearLayout floatNumBase;
    private static RelativeLayout floatBtnBase;
    private static Animation categoryAnimation;
    /**
     * Assigned in createPresenter and used from static methods such as refreshPresenter, so those
     * calls act on the presenter of the most recently created instance.
     */
    private static IndexHomePresenter presenter;
    private static View snapTopLine;
    private static View snapBottomLine;
    static LinearLayout floatAdContainer;

    private CustomTabLayout tabLayout;
    private VisibilityListener visibilityListener;
    private LinearLayout topBase;


    // 各个控件
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;    //  占位
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;   //  消息按钮
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;   //  消息红点


    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;


    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;


    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;   // 悬浮里面的 精推内容
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;   // 悬浮里面的 精推内容
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;   // 悬浮里面的 精推内容
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public IndexHomeNewFragment() {

    }

    /**
     * Closes the category pop-up before switching pages. When position differs from the current
     * page, the smooth change fires onPageSelected, which restyles the fixed-pick label and the
     * overlay.
     */
    private void selectPage(int position) {
        setCategoryPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Closes the category pop-up on the back key and returns true, but only when the pop-up is
     * shown; otherwise back returns false. Every other key code returns true with no action.
     * categoryPopBase must already have been found by inflateView.
     */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (categoryPopBase.isShown()) {     // 显示，则关闭
                setCategoryPopVisible(false);
                return true;
            } else return false;
        }

        return true;
    }


    /**
     * Runs each time the pop-up opens from the closed state, so the grid is reloaded and its click
     * listener replaced every time. A tap on grid item n selects pager page n, so grid positions
     * are used directly as page indexes. The tap also hides the floating button.
     */
    private void bindCategoryGrid() {

        presenter.loadCategoryGrid();

        // 分类筛选 九宫格  点击事件
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }


    // 搜索按钮 点击
    private void onSearchClick() {
        setCategoryPopVisible(false);
        presenter.openSearch();

    }


    /**
     * 点击消息跳转到消息中心
     */
    private void onMessageClick() {
        // Closes the pop-up first, then opens the message centre when LoginUtils reports a
        // logged-in user and the login screen otherwise.
        setCategoryPopVisible(false);
        if (LoginUtils.isLogin(getContext())) {   // true
            Intent it = new Intent(getContext(), MessageActivity.class);
            activity.startActivity(it);
        } else {
            Intent it = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(it);
        }

    }

    // 签到按钮 点击
    private void onSignClick() {
        // Sends a click tracking event named CmsAppSign, with an empty desc property, before the
        // login check, so the event is recorded whether or not the user is logged in. It then
        // opens sign-in or login the same way onMessageClick does.
        setCategoryPopVisible(false);
        ListCallback signListCallback = new ListCallback();
        signListCallback.setType("click");
        signListCallback.setName("CmsAppSign");
        Properties signBeforeCheckPro = new Properties();
        signBeforeCheckPro.put("desc", "");
        signListCallback.setProperties(signBeforeCheckPro);
        TrackingSender.send(getActivity().getApplicationContext(), signListCallback.getType(), TrackingParams.create(signListCallback.getName()), signListCallback.getProperties());

        if (LoginUtils.isLogin(getContext())) {   // true
            Intent it = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(it);
        } else {
            Intent it = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(it);
        }
    }


    /**
     * These static accessors return the views found by inflateView. They return null before the
     * first inflateView, and they keep returning the last instance's views after its view is
     * destroyed.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }


    public static View getFixationBase1() {
        return fixationBase1;
    }

    public static View getFixationBase2() {
        return fixationBase2;
    }




    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    /**
     * 悬浮球
     */
    public static LinearLayout getFloatAdContainer() {
        return floatAdContainer;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Throws NullPointerException if called before any instance has run createPresenter.
     */
    public static void refreshPresenter() {
        presenter.refresh();
    }

    /**
     * The tag travels in the arguments Bundle under the key "tag", which is kept when the system
     * re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment indexHomeNewFragment = new IndexHomeNewFragment();
        indexHomeNewFragment.setArguments(args);

        return indexHomeNewFragment;
    }


    /**
     * Fades the first overlay background and the third fixed-pick bar together. Only an alpha of
     * exactly 1 or exactly 0 changes visibility, to VISIBLE or GONE; any value in between just
     * sets alpha and leaves visibility as it was. Any exception is caught and ignored, for example
     * when the views are still null before inflateView.
     */
    private static void setNor1Alpha(final float alpha) {
        try {
            if (alpha == 1) {
                allBacNor1.setVisibility(View.VISIBLE);
                fixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor1.setVisibility(View.GONE);
                fixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            fixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same rule as setNor1Alpha, here for the second overlay and the fourth fixed-pick
     * bar. setCategoryPopVisible sets it to 1 on open and to 0 on a close that finds the pop-up
     * shown.
     */
    private static void setNor2Alpha(final float alpha) {
        try {
            if (alpha == 1) {
                allBacNor2.setVisibility(View.VISIBLE);
                fixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor2.setVisibility(View.GONE);
                fixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            fixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }

    }

    // 分类筛选
    private static void setCategoryPopVisible(boolean visible) {
        // categoryPopOpen follows the requested value at once, while categoryPopState changes only
        // in the branches below.
        categoryPopOpen = visible;
        // Opening shows the pop-up base at once and runs the show animation on the grid only. It
        // also hides the floating button and the ad container while the grid is up.
        if (visible) {// 打开
            setNor2Alpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            // 分类筛选打开， 隐藏 悬浮q版图
            floatBtnBase.setVisibility(View.GONE);
            floatAdContainer.setVisibility(View.GONE);
        } else {
            // The icon always resets on close, but the rest runs only when the pop-up is on
            // screen. This makes a close from selectPage, search or the back key do nothing more
            // when no pop-up is open. isShown is also false when any ancestor is hidden.
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            //  原则----->上次 打开的时候状态
            if (categoryPopBase.isShown()) {
                setNor2Alpha(0);
                floatAdContainer.setVisibility(View.VISIBLE);
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // categoryPopBase stays VISIBLE while the dismiss animation plays and is set GONE
                // in onAnimationEnd. The reminder strip is hidden as soon as the animation starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });//end of setAnimationListener()

                categoryPopState = 0;
            }
        }
    }

    /**
     * These IndexHomeView getters hand the presenter the bound or static views. The
     * ButterKnife-bound ones return null once onDestroyView has unbound them.
     */
    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyContainer() {
        return strategyBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    // 创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds on the view returned by the base class, so every id in the generated
        // binder must exist in that hierarchy or binding fails.
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, fragmentView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return fragmentView;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // Acts only when both the INTENT_FROM_TYPE string and the serialized intentBean extra are
        // present. Type 6 treats the bean's url as a channel tag and asks the presenter to select
        // that channel after closing the pop-up. Type 13 jumps to page 0 without animation, then
        // hands the whole intent to the presenter. Any other type is ignored.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (null != intentFromType && intentDataBean != null) {
            int itemType = intentDataBean.getType();
            if (itemType == 6) {
                String channelTag = intentDataBean.getUrl();
                setCategoryPopVisible(false);
                presenter.selectChannel(channelTag);
            } else if (13 == itemType) {
                viewPager.setCurrentItem(0, false);
                presenter.pushToFirstPage(intent);

            }
        }
    }


    /**
     * Notifies the listener first, then hides the presenter's pop window. Any exception from that
     * call is caught and dropped.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (this.visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.hidePopWindow();    // 隐藏PopWindow
        } catch (Exception e) {}
        if (isPrepared) LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
    }

    /**
     * Dereferences presenter and the static and bound views directly, so createPresenter,
     * inflateView and ButterKnife binding must all have run first. It builds the tab strip, starts
     * the presenter loads, wires the three top-bar views to onClick, and then sets the pop-up and
     * pager listeners.
     */
    @Override
    protected void setupViews() {
        // 初始化tab
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        // The indicator layout was inflated with attachToRoot false and then added to the tab
        // container, so CustomTabLayout is looked up inside that container.
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTextSize(14, 14);

        final int scrollRunX = -ScreenUtils.dpToPx(28);

        tabLayout.setScrollOffset(scrollRunX);
        presenter.refresh();
        presenter.initCategory();  //  初始化分类
        presenter.initFloatAd();    // 初始化广告
        presenter.loadSignPic();  //  签到图片
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);

        // 分类筛选重置
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Resets the icon and state to closed for the new views, whatever a previous instance left
        // in the static fields.
        categoryPopState = 0;
        // 分类筛选加数关闭
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });
        // A tap on the pop-up's backdrop closes it, just as the close view does.
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopVisible(false);
            }
        });

        // 分类筛选打开
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At state 0 the grid is reloaded before opening. At state 1 the pop-up closes and
                // the pager is made non-focusable.
                if (categoryPopState == 0) {
                    bindCategoryGrid();
                    setCategoryPopVisible(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // viewPager切换事件监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            // On the first page the fixed-pick label uses color_white and the first overlay is
            // hidden at alpha 0. On any other page the label uses color_white_70 and the overlay
            // shows at alpha 1.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNor1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNor1Alpha(1);
                }

            }
        });

        // 反现精推
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0, so that the
                // first tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

        // 加载GIF签到图片
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        bindNetErrorSettings();
    }

    @Override
    public void createPresenter() {
        // Replaces the static presenter, so from here on every static helper and any other
        // instance use this fragment's presenter.
        presenter = new IndexHomePresenter(this);
    }

    /* 当去设置网络事件被点击 */
    public void bindNetErrorSettings() {
        // Only the network-settings link gets a listener here; linearErrorReload is handed to the
        // presenter through getErrorReloadLayout.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void loadData() {}


    // 填充视图
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pads the top bar down by the status bar height, then fills the static view fields.
        // setNor1Alpha and setNor2Alpha run right after the four fixed-pick bars are found, so
        // both overlays start hidden.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        topBase.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        fixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        fixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        fixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        fixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setNor1Alpha(0);    // 精推悬浮框透明
        setNor2Alpha(0);    // 分类筛选透明

        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);

        // 这个是 推荐部分的 ViewPager
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        // 分类筛选小喇叭
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        floatAdContainer = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    /**
     * Records a page view with an empty page name. It then has the presenter react to visibility
     * and show its pop window, ignoring any exception from those two calls, and finally notifies
     * the listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPage(getContext(),"");
        try {
            presenter.onPageVisible();
            presenter.showPopWindow();    // 显示PopWindow
        } catch (Exception e) {}
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    // 解绑控件并重置首页状态
    @Override
    public void onDestroyView() {
        // Unbinding clears only the ButterKnife fields; the static views stay set. The selected
        // cid is stored as "-1" and isHomeActive is cleared, so the saved selection and the flag
        // do not outlive this view.
        super.onDestroyView();
        ButterKnife.unbind(this);
        SelectedClassifyStore.setSelectedCid(getContext(), "-1");
        isHomeActive = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    /**
     * Shared by the three top-bar views registered in setupViews; any other id falls through with
     * no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
        }
    }

    @Override
    public LinearLayout getAdFloatLayout() {
        return floatAdContainer;
    }

    @Override
    public LinearLayout getFloatCloseButton() {
        return linearFloatClose;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatContent;
    }
}
