/*
 * Contract for a search screen: the presenter reads the host activity, the search box, its
 * background, the keyword label and the right icon area.
 */
package com.veldarel.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.veldarel.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchBackgroundLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();
}
