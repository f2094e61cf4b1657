/*
 * Each screen supplies its layout and overrides only the hooks it needs. The activity is its own
 * click listener, so subclasses pass this to setOnClickListener and handle every click in one
 * onClick.
 */
package com.veldarel.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: content from getLayoutId, views bound, then the presenter, the
 * views and the data, in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is cached before any hook runs, so initViews and loadData can read extras
        // from it.
        intent = getIntent();
        initTag();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks views up in the content just
        // set.
        ButterKnife.bind(this);
        initPresenter();
        initViews(savedInstanceState);
        // loadData runs last, after initViews, so requests can use the views found there.
        loadData();
    }

    public abstract int getLayoutId();

    protected void initTag() {
    }

    public void initPresenter() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
