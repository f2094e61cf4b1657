/*
 * Contract for the personal center presenter's page setup and refresh calls.
 */
package com.veldarel.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void initPage();

    void refreshUserInfo();

    void refreshPointInfo();

    void refreshModules();
}
