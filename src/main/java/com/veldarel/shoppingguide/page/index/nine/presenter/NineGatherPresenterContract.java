/*
 * Contract for the gather list presenter: set up once with init, then call loadData.
 */
package com.veldarel.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenterContract {
    void init();

    void loadData(int type);
}
