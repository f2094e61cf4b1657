/*
 * Drives one search tab through the AllSearchView interface. loadData wires the keyboard's search
 * action and the right icon through DtkSearchPresenter.bindSearchInput. Every search then opens
 * SearchResultActivity with the keyword in "intent_keyword". Unlike DtkSearchPresenter, nothing is
 * written to a search history here.
 */
package com.veldarel.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;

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
        DtkSearchPresenter.bindSearchInput(view.getSearchEditText(), view.getRightIconLayout(), new Runnable() {
            @Override
            public void run() {
                searchTyped();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New g) {
        Activity activity = view.getHostActivity();
        // Only the name goes into the intent; the other fields of g are not passed on.
        activity.startActivity(new Intent(activity, SearchResultActivity.class).putExtra("intent_keyword", g.getName()));
    }

    @Override
    public void searchAndShow(Goods_Search_Hot_New g) {
        // The chosen word is written into both the search box and the keyword text before the
        // results open. This way the tab shows the word the user picked.
        view.getSearchEditText().setText(g.getName());
        view.getKeywordTextView().setText(g.getName());
        search(g);
    }

    private void searchTyped() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        // A blank or whitespace-only box starts no search. The trimmed text is wrapped as an item
        // by DtkSearchPresenter.word.
        if (!keyword.isEmpty()) {
            search(DtkSearchPresenter.word(keyword));
        }
    }
}
