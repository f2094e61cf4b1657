package com.veldarel.shoppingguide.page.index.ddq.presenter;

/**
 * List contract: initList wires the list, loadGoods(type) fetches, and setPosition scrolls.
 */
public interface IndexDdqListPresenter {
    void initList();

    void loadGoods(int type);

    void setPosition(int position);
}
