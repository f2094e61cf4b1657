/*
 * Contract for the fuller search screen. Besides the fields in AllSearchView, it also exposes the
 * launch intent, the hot, category and history tag flows with their list containers, the
 * clear-history row, and the related-word list with its layout.
 */
package com.veldarel.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.veldarel.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {
    Activity getHostActivity();

    Intent getLaunchIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    LinearLayout getSearchBackgroundLayout();

    ListView getRelativeWordListView();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();
}
