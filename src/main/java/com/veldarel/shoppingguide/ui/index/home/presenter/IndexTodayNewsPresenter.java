package com.veldarel.shoppingguide.ui.index.home.presenter;

import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.ui.index.home.IndexTodayNewsView;
import java.util.ArrayList;
import java.util.List;

public class IndexTodayNewsPresenter {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexTodayNewsView view;

    public IndexTodayNewsPresenter(IndexTodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
    }

    public void loadData() {
    }

    public void loadFloatAd() {
    }

    public void loadWebEffects() {
    }

    public void initPopGrid() {
    }

    public void toSearch() {
    }
}
