package com.veldarel.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.iface.IAllSearchPresenter;
import com.veldarel.shoppingguide.ui.activity.SearchResultActivity;
import com.veldarel.shoppingguide.ui.fragment.iview.AllSearchView;

public class AllSearchPresenter implements IAllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                searchTyped();
                return true;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New g) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("intent_keyword", g.getName()));
    }

    @Override
    public void searchAndShow(Goods_Search_Hot_New g) {
        view.getSearchEditText().setText(g.getName());
        view.getKeywordTextView().setText(g.getName());
        search(g);
    }

    private void searchTyped() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        if (!keyword.isEmpty()) {
            Goods_Search_Hot_New g = new Goods_Search_Hot_New();
            g.setAct(1);
            g.setName(keyword);
            g.setDescribe(keyword);
            search(g);
        }
    }
}
