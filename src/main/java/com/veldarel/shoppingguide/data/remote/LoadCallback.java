/*
 * Base callback that switches a load's standard views on as soon as it is constructed, so it
 * should be built right when its request is sent. Subclasses supply onData, which runs only after
 * the loading view is hidden and any refresh has stopped.
 */
package com.veldarel.shoppingguide.data.remote;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A load's views: the loading view on a first load (not on refresh 70001), the net-error layout hidden
 * while loading and shown on failure, the swipe refresh (may be null) ended either way.
 */
public abstract class LoadCallback<T> implements ApiClient.Callback<T> {
    private final View loading;
    private final View error;
    private final SwipeToLoadLayout swipe;

    /**
     * All three view changes start here rather than in the request. loading and error must be
     * non-null; swipe may be null.
     */
    public LoadCallback(int type, View loading, View error, SwipeToLoadLayout swipe) {
        this.loading = loading;
        this.error = error;
        this.swipe = swipe;
        error.setVisibility(View.GONE);
        // Any type other than 70001, such as 70002 or 70004, shows the loading view.
        if (type != 70001) loading.setVisibility(View.VISIBLE);
    }

    protected abstract void onData(T data);

    @Override
    public void onSuccess(T data) {
        end();
        onData(data);
    }

    @Override
    public void onFailure(String message) {
        end();
        // Failure leaves onData uncalled, so the list keeps its previous contents behind the error
        // layout.
        error.setVisibility(View.VISIBLE);
    }

    private void end() {
        loading.setVisibility(View.GONE);
        if (swipe != null) swipe.setRefreshing(false);
    }
}
