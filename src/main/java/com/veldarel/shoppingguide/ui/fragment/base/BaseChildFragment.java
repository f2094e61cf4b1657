/*
 * Shown state arrives through onShownChanged from ShownStateFragment. Each change copies it into
 * three flags and runs the show hooks in a fixed order, with onLazyInit only on the first show.
 * View creation runs four inflate hooks and then binds ButterKnife to rootView, so one of those
 * hooks must set rootView. onViewCreated runs four setup hooks and then sets isPrepared, and
 * onResume calls onLazyResume only while the fragment is shown.
 */
package com.veldarel.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the five index tabs. Subclasses override differently named hooks for the same moments;
 * each is declared here (empty) and called at its moment.
 */
public abstract class BaseChildFragment extends ShownStateFragment {
    /**
     * Static, so a single field shared by every subclass instance. It is reassigned at each attach
     * and refers to the host of whichever fragment attached last.
     */
    protected static Activity activity;
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean isDataReady;
    protected boolean isInited;
    protected boolean canLoad;
    protected boolean isDataLoaded;
    protected boolean needRefresh;
    // One truth under three names: the fragment is shown to the user.
    protected boolean isVisibleToUser;
    protected boolean isUserVisible;
    protected boolean isVisible;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        onInflateView(inflater, container, savedInstanceState);
        // rootView must already be set by one of the inflate hooks above, or the bind has nothing
        // to look views up in.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initViews();
        onViewReady();
        initData();
        // True only after all four setup hooks have run.
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible stays false until the first show, so a resume before any show calls no
        // onLazyResume.
        if (isVisible) {
            onLazyResume();
        }
    }

    @Override
    protected void onShownChanged(boolean shown) {
        // The only place the three flags change, so they always hold the same value.
        isVisibleToUser = isUserVisible = isVisible = shown;
        if (!shown) {
            onInvisible();
            return;
        }
        onVisible();
        onPageShow();
        // lazyInitDone is private to this class and never reset, so onLazyInit runs once per
        // instance even across repeated hide and show.
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
        // The remaining hooks run on every show, after onLazyInit on the first. A subclass loading
        // data in them must guard against repeat loads itself.
        onVisibleRefresh();
        loadData();
        loadDataIfNeeded();
        loadDataIfReady();
        loadIfReady();
        refreshIfVisible();
    }

    /**
     * Abstract here, so every tab fragment must implement it, even if it does nothing.
     */
    public abstract void onNewIntent(Intent intent);

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void setupViews() {
    }

    protected void initViews() {
    }

    protected void onViewReady() {
    }

    protected void initData() {
    }

    protected void onVisible() {
    }

    protected void onPageShow() {
    }

    protected void onLazyInit() {
    }

    protected void onVisibleRefresh() {
    }

    protected void onLazyResume() {
    }

    protected void onInvisible() {
    }

    protected void loadData() {
    }

    protected void loadDataIfNeeded() {
    }

    protected void loadDataIfReady() {
    }

    protected void loadIfReady() {
    }

    protected void refreshIfVisible() {
    }
}
