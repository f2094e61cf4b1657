/*
 * Shows a search header whose views are bound by ButterKnife, while loading and searching are
 * delegated to an AllSearchPresenter that receives this fragment as its view. BaseFragment's
 * lifecycle drives it: onCreateView binds the views, onViewReady wires the back button and
 * triggers lazyLoad, and onDestroyView unbinds them. When the fragment is shown, it compares the
 * clipboard with the last saved text, and for new text it offers a dialog that starts a search.
 * The same check runs again on a resume that follows onShow without an intervening pause.
 * setKeyword fills both keyword views and runs a search directly.
 */
package com.veldarel.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.cache.prefs.ClipboardPrefs;
import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.AllSearchPresenter;
import com.veldarel.shoppingguide.presenter.fragment.iface.IAllSearchPresenter;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.fragment.iview.AllSearchView;
import com.veldarel.shoppingguide.ui.widget.CleanableEditText;
import com.veldarel.shoppingguide.ui.widget.dialog.CommonDialog;
import com.veldarel.shoppingguide.util.common.ClipboardUtil;
import com.veldarel.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.i;

public class AllSearchFragment extends BaseFragment implements OnLoadMoreListener,
        OnItemClickListener, AllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();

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

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private IAllSearchPresenter presenter;

    /**
     * Set by onShow and cleared by onPause, so onResume repeats the clipboard check only when
     * onShow ran after the last pause.
     */
    private boolean clipboardCheckPending = false;

    // Offers a search for new clipboard text that differs from the last stored one
    private void handleClipboard() {
        // The text is saved only after the dialog is shown, so each new text is offered once. With
        // "abc" stored and "xyz" on the clipboard, the dialog opens and "xyz" is stored, so the
        // next check returns early.
        String lastClipText = ClipboardPrefs.getLastClipText(hostActivity.getApplicationContext());
        String clipText = ClipboardUtil.getText(hostActivity);
        // equals(null) returns false, so a null clipboard passes the first test and is caught by
        // the second; an empty one is caught by the third.
        if (lastClipText.equals(clipText) || clipText == null || clipText.equals("")) {
            return;
        }
        showClipboardDialog(clipText);
        ClipboardPrefs.saveLastClipText(hostActivity.getApplicationContext(), clipText);
    }

    /**
     * Android recreates fragments through the no-argument constructor, so the tag is passed in the
     * arguments bundle under "category_tag" rather than through a constructor.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showClipboardDialog(final String text) {
        // Without a host activity there is no context for the dialog builder, so nothing is shown.
        if (hostActivity == null) {
            return;
        }
        String message = "" + text + "";
        SpannableString string = new SpannableString(message);
        int start = 6;
        int length = message.length() - 2;
        string.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(hostActivity);
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Builds the same kind of item as setKeyword: act 1, with name and description
                // both set to the clipboard text.
                Goods_Search_Hot_New searchItem = new Goods_Search_Hot_New();
                searchItem.setAct(1);
                searchItem.setName(text);
                searchItem.setDescribe(text);
                // presenter is assigned only in initPresenter; if it is still null, the dialog is
                // dismissed but no search starts.
                if (presenter != null) {
                    presenter.searchAndShow(searchItem);
                }
            }
        });
        dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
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
        // Clearing the flag means a resume that is not preceded by onShow skips the clipboard
        // check.
        clipboardCheckPending = false;
    }

    @Override
    protected void lazyLoad() {
        // There is no once-only flag here, so presenter.loadData runs on every call made while
        // both flags are true.
        if (visibleToUser && viewReady) {
            presenter.loadData();
        }
    }

    @Override
    protected void onViewReady() {
        // If the views were already unbound, the edit text is null; the KeyboardUtil call is then
        // skipped and the host activity is still finished.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.setSoftInput(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });
        // viewReady must be set before lazyLoad, which checks it; otherwise this first load
        // attempt would be skipped.
        viewReady = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenter(this);
    }

    /**
     * Returns the trimmed edit-text content, so "  shoes " gives "shoes". Once the views are
     * unbound it returns "".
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
        // Binding needs the root view returned by super.onCreateView; until then, all @Bind fields
        // are null.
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
        // Runs the same comparison as onShow, so clipboard text changed while the fragment was
        // paused is offered on return.
        if (clipboardCheckPending) {
            handleClipboard();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        handleClipboard();
        // The flag is set after the immediate check, so only later resumes rely on it.
        clipboardCheckPending = true;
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    /**
     * Null or empty keywords are ignored. Otherwise the views must be bound, because both keyword
     * views are used without null checks. For "shoes", both views show "shoes", the cursor moves
     * to index 5 at the end, and presenter.search receives an item with act 1 and that name and
     * description.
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
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all six view fields through the binder, which is why getKeyword and the
        // back click test for null.
        ButterKnife.unbind(this);
    }

    /**
     * These getters hand bound views to the presenter through AllSearchView, and they return null
     * after onDestroyView.
     */
    @Override
    public LinearLayout getSearchBackgroundLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearchAll;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
