/*
 * Lists the user's collected goods and hands the list logic to a CollectPresenterImpl, which
 * drives the screen through the CollectView getters that return the bound views. initView inflates
 * the layout and creates the adapter, and onCreateView binds the views. initData needs those views
 * and the presenter from initPresenter already in place: it registers pull-to-refresh and asks the
 * presenter for a first load. Each time the fragment becomes visible to the user, it reloads,
 * checks login once per instance and tracks a page view. A pull to refresh reloads the same way.
 */
package com.veldarel.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.favorite.CollectView;
import com.veldarel.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.veldarel.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.common.LoginUtils;
import com.veldarel.shoppingguide.util.common.ScreenUtils;

/**
 * Serves as its own refresh listener and as the CollectView that the presenter is constructed
 * with; the view fields are package-visible so IndexCollectFragment$$ViewBinder can assign them.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener ,OnRefreshListener,CollectView{
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    /**
     * Not bound by ButterKnife: initView looks it up directly from rootView to pad it, and the
     * binder's unbind does not clear it.
     */
    private LinearLayout topBase;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * 商品列表
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    // ---------------------加载布局控件---------------------------------

    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 自定义消息对话框 - 消息
     */
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /**
     * 网络错误 - 重新加载区域
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 网络错误 - 重新加载按钮
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    // --------------------下拉刷新布局控件-----------------------------

    /**
     * 下拉刷新布局
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // ------------------悬浮按钮 - 部分控件---------------------------
    /**
     * 悬浮按钮
     */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    /**
     * 悬浮按钮 - 页码区域
     */
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    /**
     * 悬浮按钮 - 当前页码
     */
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    /**
     * 悬浮按钮 - 总页码
     */
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    /**
     * 悬浮按钮 - 回到顶部
     */
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * 网络错误 - 去设置网络
     */
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * 标题
     */
    private String title = "Title";

    protected d.h.b_2 adapter;
    /**
     * Set by initPresenter. initData, onVisible and onRefresh all dereference it, so initPresenter
     * must have run before any of them.
     */
    private CollectPresenter presenter;

    /**
     * 创建实例
     *
     * @param param 标签
     * @return 本实例化类的对象
     */
    public static IndexCollectFragment newInstance(String param) {
        // The parameter goes into the arguments bundle under the key "tag"; arguments set this way
        // are kept by the framework when it re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", param);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * These getters give the presenter direct access to the bound views, and they return null
     * outside the bind and unbind window.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }
    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }
    /**
     * Makes checkLogin act at most once per fragment instance, whether or not the user was logged
     * in at that moment.
     */
    private boolean loginChecked=false;
    /**
     * If the user is not logged in, starts UserLoginActivity from the host activity; in both
     * branches the flag is set. A user who leaves the login screen without signing in is therefore
     * not sent there again on the next onVisible.
     */
    private void checkLogin(){
        if (!loginChecked) {
            /**
             * 判断登录
             */
            boolean login = LoginUtils.isLogin(getContext());
            if (!login) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            }else{
                loginChecked=true;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and binding happens only after it returns. Any code
        // run inside super.onCreateView must therefore use rootView lookups, as initView does,
        // rather than @Bind fields.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onNewIntent(Intent intent) {

    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Logs only while isVisibleToUser is still true; nothing else changes here.
        if (isVisibleToUser){
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }

    }

    @Override
    protected void initData() {
        // Marks the views as ready; loadIfReady checks this together with canLoad.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The title field is replaced by an empty string before it is shown, so the header starts
        // with no text.
        title = "";
        tvGoodsListTitle.setText(title);
        // presenter.init runs before the first loadData. This method loads with 70002, while
        // onVisible and onRefresh use 70001.
        presenter.init();
        presenter.loadData(70002);
        loadIfReady();
    }


    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }
    @Override
    protected void loadIfReady () {
        // Acts only when both canLoad and isPrepared are true; isPrepared is set in initData just
        // before this call.
        if (canLoad && isPrepared) {
            try {
                canLoad = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to container by the
        // framework, not here; the result goes into the base-class field rootView.
        rootView= inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter=new  d.h.b_2();
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // Pads only the top of the header by the status bar height that ScreenUtils reports. For
        // example, a 72-pixel status bar moves the header 72 pixels down, while the left, right
        // and bottom padding stay 0.
        topBase.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs only when the base class reports the fragment as visible to the user. It reloads
        // with 70001, then checks login (once per instance), then tracks the page with an empty
        // name.
        if (isVisibleToUser){
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            AnalyticsUtil.trackPage(getContext(),"");
        }
    }
    @Override
    public void onRefresh() {
        // A pull to refresh triggers the same load code as becoming visible. The fragment is
        // registered as the listener in initData, so refreshes are only delivered after that.
        presenter.loadData(70001);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView, so the binder nulls every bound view field. The
        // presenter and adapter are not cleared here.
        ButterKnife.unbind(this);
    }
    @Override
    public Activity getHostActivity() {
        // Gives the presenter the host activity; getActivity returns null while the fragment is
        // not attached.
        return getActivity();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
        }
    }
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }
    @Override
    public void onResume() {
        super.onResume();

        if (isVisibleToUser){

        }

        LogUtil.debug("IndexPersonalFragment-onResume->");
    }
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }



}
