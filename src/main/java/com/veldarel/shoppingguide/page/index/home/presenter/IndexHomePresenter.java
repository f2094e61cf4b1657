package com.veldarel.shoppingguide.page.index.home.presenter;

import com.veldarel.shoppingguide.page.index.home.IndexHomeView;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;

public class IndexHomePresenter {
    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void refresh() {
    }

    public void initCategory() {
    }

    public void loadCategoryGrid() {
    }

    public void initFloatAd() {
    }

    public void loadSignPic() {
    }

    public void onPageVisible() {
    }

    public void hidePopWindow() {
    }

    public void showPopWindow() {
    }

    public void openSearch() {
    }

    public void selectChannel(String tag) {
    }

    public BaseFragment getFragment(int position) {
        return null;
    }
}
