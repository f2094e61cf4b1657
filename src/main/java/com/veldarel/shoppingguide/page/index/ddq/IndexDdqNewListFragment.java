/*
 * Shows one round's goods as a pull-to-refresh list inside the page set up by IndexDdqNewFragment.
 * Arguments carry the round and its page index; initViews reads them, and setupViews configures
 * the recycler and calls loadData, which asks IndexDdqListPresenterImpl either to fill the list
 * or, when an adapter already exists, to restore the position. The getters hand the presenter this
 * page's views plus the parent's static floating buttons and app bar. A touch listener coordinates
 * pulls with the parent's collapsing app bar, expanding the bar before a refresh is allowed.
 */
package com.veldarel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.model.RushBuyRoundBean;
import com.veldarel.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.veldarel.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veldarel.shoppingguide.util.analytics.AnalyticsUtil;
import com.veldarel.shoppingguide.util.analytics.event.tracker.ListCallback;
import com.veldarel.shoppingguide.util.common.LogUtil;
import com.veldarel.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqNewListView {
    // 1：页面可见，0：页面不可见
    public static int pageVisibility = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    // 滚动事件处理
    int lastTouchX = 0;
    /**
     * Raw coordinates of the previous touch event, kept between events so the touch listener can
     * compute per-move deltas.
     */
    int lastTouchY = 0;
    // 传递进来的数据
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Display text of the round, used as the tracked page name and as event labels.
     */
    private String roundShow;
    /**
     * Tracking reports this as pageIndex + 1, so a page created with index 0 is sent as "1".
     */
    private int pageIndex;
    private int currentPage = 0;
    /**
     * Created in setupViews and null before then; loadData's restore branch reads it, so it must
     * exist before loadData runs.
     */
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;

    /**
     * The keys page_obj and page_index must match those read back in initViews and onLazyInit.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean,
                                                      int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", bean);
        args.putInt("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by the base class;
        // ButterKnife.unbind in onDestroyView undoes this.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // Tracking below depends on roundShow and pageIndex, which initViews sets from the
        // arguments.
        if (!isViewCreated) return;
        if (roundBean == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
        }
        AnalyticsUtil.trackPage(getContext(), "" + roundShow);
        // With pageIndex 2 the event is sent with "3", and roundShow fills both label slots.
        AnalyticsUtil.trackEvent(getContext(), "" +(pageIndex+1), "", roundShow, "" + roundShow);

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isViewCreated && roundBean.getRound_show() != null) {

        }
    }

    @Override
    protected void loadData() {
        // Returns early until the page is visible and setupViews has set isDataReady.
        if (!isVisibleToUser || !isDataReady) return;

        // Position 1 is the default, overwritten when an existing list is restored.
        presenter.setPosition(1);
        // An adapter still attached means the list survived, so only the first visible position is
        // handed to the presenter rather than reloading.
        if (recyclerGoodsList.getAdapter() != null) {
            // 恢复列表
            presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
        } else {
            // Without a host activity nothing is loaded.
            if (activity != null) {
                // 填充数据
                presenter.initList();
                // The first load passes code 70004, while onRefresh passes 70001; the presenter
                // decides what each code does.
                presenter.loadGoods(70004);
            }
        }
    }


    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public ListCallback getListCallback() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // These come from IndexDdqNewFragment's statics, so they are null while the parent's view
        // is not created or has been destroyed.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void setupViews() {
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Set only after the layout manager exists, because loadData may call
        // findFirstVisibleItemPosition on it.
        isDataReady = true;
        loadData();

        // Pull-to-refresh events arrive in onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw screen coordinates keep the deltas steady while the content moves under the
                // finger.
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                    // Down, up and cancel only reset the reference point, so the first move of a
                    // new touch is measured from where it began.
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a move from y=400 to y=430 gives offsetY 30, a downward drag;
                        // the reference then moves to 430.
                        int offsetX = currentX - lastTouchX;
                        int offsetY = currentY - lastTouchY;
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        // 下拉时若头部未完全展开，先展开头部并禁止刷新
                        if (offsetY > 0) {
                            // An offset of, say, -120 means the parent's bar is partly collapsed,
                            // so it is expanded with animation and this pull cannot refresh; at 0
                            // refresh is enabled again.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to SwipeToLoadLayout's own handling, so the
                // listener only observes drags.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads goods with code 70001.
        presenter.loadGoods(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        pageVisibility = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisibility = 0;
    }
}
