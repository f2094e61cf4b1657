package com.veldarel.shoppingguide.page.index.nine.presenter;

import com.veldarel.shoppingguide.page.index.nine.NineGatherView;

public class NineGatherPresenter implements NineGatherPresenterContract {
    private final NineGatherView view;

    public NineGatherPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
