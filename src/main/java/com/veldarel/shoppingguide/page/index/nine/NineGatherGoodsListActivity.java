/*
 * This activity shows a goods list with a back button, a title, a pull-to-refresh list, floating
 * position and back-to-top buttons, and loading and network-error panes. NineGatherPresenter does
 * the loading and reaches all views through the NineGatherView getters, and getHostActivity
 * returns this activity. The title and page tag come from the intent_title and intent_tag extras.
 * The first load runs from loadData while the list has no adapter, and pull-to-refresh reloads
 * through onRefresh.
 */
package com.veldarel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.veldarel.shoppingguide.page.index.nine.presenter.NineGatherPresenterContract;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.util.intent.IntentUtil;
import com.veldarel.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * This default is replaced in initViews by the intent_title extra, which is null if the intent
     * lacks it.
     */
    private String title = "Title";

    private NineGatherPresenterContract presenter;

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * A pull reloads with 70001, while the first load in loadData calls init and then passes
     * 70002.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenter(this);
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    protected void loadData() {
        // Loading runs only while the list has no adapter, so repeated calls do nothing once one
        // is attached. init always runs before that first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the listener, so the linear_left_back case in onClick below is
        // what handles this view.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setGoToNetSettingListener();
        StatusBarUtil.adaptTitleBar(this,ll_title_bar,true);
    }

    @Override
    public void onClick(View view) {
        // Only the back area is handled. Clicks from any other view fall through the switch
        // without effect.
        switch (view.getId()) {
            case R.id.linear_left_back:
                this.finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTag() {
        // If intent_tag is missing, string concatenation gives the tag "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    public void setGoToNetSettingListener() {
        // Opens the system network settings from the error pane.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

}
