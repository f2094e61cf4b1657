/*
 * Turns three signals into one shown flag: resumed, not hidden and user-visible. The flag is
 * checked again whenever any of these changes, and onShownChanged is called only when the flag
 * actually flips. onCreate also runs the two presenter hooks.
 */
package com.veldarel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * What both base fragments share: the host activity (each base keeps its own static one), the presenter hooks, and one truth of
 * "shown to the user" (resumed, not hidden, user-visible), reported on each change.
 */
public abstract class ShownStateFragment extends Fragment {
    protected Activity hostActivity;
    protected View rootView;
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the fragment must be attached to an activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter always runs before initPresenter, so a subclass can build its presenter
        // in the first hook and set it up in the second.
        createPresenter();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state is worked out again here because changes to the hidden flag or the visible
        // hint are ignored while the fragment is not resumed.
        setShown(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause reports not shown. A tab that is resumed and visible therefore gets
        // onShownChanged(false) when it is paused.
        setShown(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Outside the resumed state only the hidden flag is stored by super. onResume will read it
        // later.
        if (isResumed()) {
            setShown(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            setShown(isVisibleToUser && !isHidden());
        }
    }

    private void setShown(boolean shown) {
        // Equal values are dropped. For example, if onHiddenChanged(false) arrives while shown is
        // already true, nothing fires.
        if (shown != this.shown) {
            this.shown = shown;
            onShownChanged(shown);
        }
    }

    protected abstract void onShownChanged(boolean shown);

    public void createPresenter() {
    }

    public void initPresenter() {
    }
}
