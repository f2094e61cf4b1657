package com.veldarel.shoppingguide.page.favorite.presenter;

/**
 * Favorites contract: init wires the views, and loadData(type) fetches using a LoadCallback type
 * code.
 */
public interface CollectPresenter {
    void init();

    void loadData(int type);
}
