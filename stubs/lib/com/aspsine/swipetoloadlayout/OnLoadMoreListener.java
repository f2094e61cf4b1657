// A small stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this project.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
