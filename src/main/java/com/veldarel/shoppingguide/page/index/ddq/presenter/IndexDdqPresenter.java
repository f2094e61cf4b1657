/*
 * Contract for a presenter whose one call loads the rush-buy rounds.
 */
package com.veldarel.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadRounds();
}
