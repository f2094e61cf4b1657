package com.veldarel.shoppingguide.page.index.ddq.presenter;

import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewView;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
    }
}
