package com.veldarel.shoppingguide.presenter.fragment;

import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.iface.IAllSearchPresenter;
import com.veldarel.shoppingguide.ui.fragment.iview.AllSearchView;

public class AllSearchPresenter implements IAllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New g) {
    }

    @Override
    public void searchAndShow(Goods_Search_Hot_New g) {
    }
}
