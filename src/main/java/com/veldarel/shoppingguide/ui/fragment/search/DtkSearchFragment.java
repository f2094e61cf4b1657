/*
 * Shows a search screen with a keyword header, a related-word list, and hot, category and history
 * tag sections. Their bound views are handed to a DtkSearchPresenter through the DtkSearchView
 * getters. onCreateView binds the views, and onViewReady wires the back button and calls lazyLoad.
 * lazyLoad starts the presenter's two loads the first time the fragment is both visible and ready.
 * Every onResume asks the presenter to refresh, setKeyword fills the keyword views and starts a
 * search, and getLaunchIntent exposes the host activity's intent.
 */
package com.veldarel.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.DtkSearchPresenter;
import com.veldarel.shoppingguide.presenter.fragment.iface.IDtkSearchPresenter;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.fragment.iview.DtkSearchView;
import com.veldarel.shoppingguide.ui.widget.CleanableEditText;
import com.veldarel.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.i;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnLoadMoreListener,
        OnItemClickListener, DtkSearchView {


    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;


    /**
     * Created in initPresenter. onResume and lazyLoad call it without null checks, so it must
     * exist before the fragment resumes or is loaded.
     */
    private IDtkSearchPresenter presenter;

    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Private and never cleared in this class, so once the first load has run, later lazyLoad
     * calls skip loading, even after the view of the same instance is recreated.
     */
    private boolean dataLoaded = false;

    /**
     * The tag is passed through the arguments bundle under "category_tag", as fragments are
     * recreated through the no-argument constructor.
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumed) {
            i.d();
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only once, when the view is ready and visible
        if (visibleToUser && viewReady && !dataLoaded) {
            // dataLoaded is set only after both calls return. If either call throws, the flag
            // stays false and a later lazyLoad retries both loads.
            presenter.loadData();
            presenter.loadExtraData();
            dataLoaded = true;
        }
    }

    @Override
    protected void onViewReady() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After unbinding the edit text is null; the KeyboardUtil call is then skipped and
                // the activity still finishes.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.setSoftInput(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });
        // The flag must be set before lazyLoad, which requires it.
        viewReady = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenter(this);
    }

    /**
     * Returns the trimmed edit-text content, so "  bag " gives "bag". Once the views are unbound
     * it returns "".
     */
    public String getKeyword() {
        String keyWord = "";
        if (edtSearchKeyword != null) {
            keyWord = edtSearchKeyword.getText().toString().trim();
        }
        return keyWord;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // All @Bind fields stay null until this runs on the root view built by super.onCreateView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, regardless of dataLoaded or visibility.
        presenter.refresh();
    }

    @Override
    public void onShow() {
        super.onShow();
        i.b(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // view that onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**
     * Null or empty keywords are ignored. Otherwise the views must be bound, since they are used
     * without null checks. For "bag", both views show "bag", the cursor moves to index 3, and
     * presenter.search receives an item with act 1 and that name and description.
     */
    public void setKeyword(String keyword) {
        if (keyword == null) {
            return;
        }
        if (keyword.isEmpty()) {
            return;
        }
        Goods_Search_Hot_New searchItem = new Goods_Search_Hot_New();
        searchItem.setAct(1);
        searchItem.setName(keyword);
        searchItem.setDescribe(keyword);
        edtSearchKeyword.setText(keyword);
        tvSearchKeyword.setText(keyword);
        edtSearchKeyword.setSelection(keyword.length());
        presenter.search(searchItem);


    }

    @Override
    public Intent getLaunchIntent() {
        // Returns the host activity's current intent, and needs hostActivity to be set.
        return hostActivity.getIntent();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all nineteen view fields, so the getters below return null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    /**
     * These getters pass bound views to the presenter through DtkSearchView; the scroll view and
     * the section TextViews are not among them.
     */
    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchBackgroundLayout() {
        return linearSearchTvBac;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }
}
