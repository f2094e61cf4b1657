package com.veldarel.shoppingguide.presenter.fragment;

import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldarel.shoppingguide.presenter.fragment.iface.IDtkSearchPresenter;
import com.veldarel.shoppingguide.ui.fragment.iview.DtkSearchView;

public class DtkSearchPresenter implements IDtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenter(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadExtraData() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void search(Goods_Search_Hot_New g) {
    }
}
