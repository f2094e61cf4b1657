/*
 * Declares what AllSearchPresenter offers its view: wiring the input, searching an item, and
 * searching while showing its name.
 */
package com.veldarel.shoppingguide.presenter.fragment.iface;

import com.veldarel.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IAllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New g);

    void searchAndShow(Goods_Search_Hot_New g);
}
