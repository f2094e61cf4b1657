package com.veldarel.shoppingguide.page.index.personal.presenter;

import com.veldarel.shoppingguide.page.index.personal.IndexPersonalCenterView;

public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final IndexPersonalCenterView view;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
    }

    @Override
    public void refreshUserInfo() {
    }

    @Override
    public void refreshPointInfo() {
    }

    @Override
    public void refreshModules() {
    }
}
