package com.veldarel.shoppingguide.page.index.ddq.presenter;

import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewListView;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqNewListView view;

    public IndexDdqListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadGoods(int type) {
    }

    @Override
    public void setPosition(int position) {
    }
}
