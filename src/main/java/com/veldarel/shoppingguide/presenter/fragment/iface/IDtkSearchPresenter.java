/*
 * Declares DtkSearchPresenter's calls: two loading steps, redrawing the history, and searching an
 * item.
 */
package com.veldarel.shoppingguide.presenter.fragment.iface;

import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IDtkSearchPresenter {
    void loadData();

    void loadExtraData();

    void refresh();

    void search(Goods_Search_Hot_New g);
}
