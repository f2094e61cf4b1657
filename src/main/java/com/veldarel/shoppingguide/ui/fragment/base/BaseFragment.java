/*
 * Mirrors BaseChildFragment with other hook names. onCreateView runs three hooks and returns
 * rootView, which one of them must set, and onViewCreated runs four setup hooks before setting
 * viewReady and isPrepared. Each onShownChanged stores the state in two flags. On a show it runs
 * onVisible, onShow, onLazyInit (first show only), then onLazyLoad, lazyLoad and loadData; on a
 * hide it runs only onInvisible. resumed is true between onResume and onStop.
 */
package com.veldarel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages inside tabs and screens (today, flash-sale list, search, goods pages). Each
 * hook name a subclass overrides is declared here (empty) and called at its moment.
 */
public abstract class BaseFragment extends ShownStateFragment {
    /**
     * Static, so one field shared by every subclass instance, reassigned at each attach.
     */
    protected static Activity activity;
    protected boolean isPrepared;
    protected boolean resumed;
    protected boolean viewReady;
    protected boolean isDataReady;
    protected boolean isViewCreated;
    // One truth under two names: the fragment is shown to the user.
    protected boolean visibleToUser;
    protected boolean isVisibleToUser;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findViews(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        // Runs after findViews and initViews. A subclass that sets rootView here, as
        // GoodsListFragment does, has it ready for the return below.
        inflateContentView(inflater, container, savedInstanceState);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onInitListeners();
        setupViews();
        onViewReady();
        viewReady = true;
        isPrepared = true;
    }

    @Override
    public void onResume() {
        // Set before super.onResume and cleared only after super.onStop. It therefore stays true
        // through onPause.
        resumed = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    protected void onShownChanged(boolean shown) {
        // The only place these two flags change, so they always agree.
        visibleToUser = isVisibleToUser = shown;
        if (!shown) {
            onInvisible();
            return;
        }
        onVisible();
        onShow();
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
        onLazyLoad();
        // Called on every show, not just the first. Subclasses such as GoodsListFragment track
        // themselves whether they have already loaded.
        lazyLoad();
        loadData();
    }

    /**
     * Empty by default rather than abstract, so subclasses that take no new intents can ignore it.
     */
    public void onNewIntent(Intent intent) {
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void onInitListeners() {
    }

    protected void setupViews() {
    }

    protected void onViewReady() {
    }

    protected void onVisible() {
    }

    public void onShow() {
    }

    protected void onLazyInit() {
    }

    protected void onLazyLoad() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void onInvisible() {
    }
}
