/*
 * Both tab fragments are built once in initViews and added to the same frame, with the all-search
 * one hidden. The tab label colours are set to match. A click compares the wanted tab with the
 * current one, read from dtkFragment.isHidden(), so clicking the tab already shown does nothing.
 */
package com.veldarel.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import android.view.View;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.veldarel.shoppingguide.ui.fragment.search.DtkSearchFragment;

// Two search tabs in one frame, shown/hidden; switching hands the typed keyword over.
public class SearchActivity extends BaseActivity {
    private DtkSearchFragment dtkFragment;
    private AllSearchFragment allFragment;
    private TextView tvDtk;
    private TextView tvAll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvDtk = (TextView) findViewById(R.id.tv_search_tab_dtk);
        tvAll = (TextView) findViewById(R.id.tv_search_tab_all);
        tvDtk.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        // Both fragments start with an empty keyword; their keywords are filled only by the
        // handover in onClick.
        dtkFragment = DtkSearchFragment.newInstance("");
        allFragment = AllSearchFragment.newInstance("");
        // Both are added up front and then shown or hidden rather than replaced. Each therefore
        // keeps its views and typed text while hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkFragment)
                .add(R.id.frame_search_content, allFragment)
                .hide(allFragment)
                .commit();
        markTab(false);
    }

    @Override
    public void onClick(View v) {
        boolean toAll = v.getId() == R.id.tv_search_tab_all;
        // Example: clicking the all tab gives toAll true. If the Dtk fragment is visible, isHidden
        // is false, so the values differ and the tabs switch. If the all tab is already shown,
        // they match and nothing happens.
        if (toAll != dtkFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .show(toAll ? allFragment : dtkFragment)
                    .hide(toAll ? dtkFragment : allFragment)
                    .commit();
            markTab(toAll);
            if (toAll) {
                // The keyword is carried from the tab being left to the one being shown. This
                // reads from the fragment that was visible until this click.
                allFragment.setKeyword(dtkFragment.getKeyword());
            } else {
                dtkFragment.setKeyword(allFragment.getKeyword());
            }
        }
    }

    private void markTab(boolean all) {
        // The selected tab's label gets color_theme and the other gets color_text; markTab(false)
        // marks the Dtk tab.
        tvDtk.setTextColor(ContextCompat.getColor(this, all ? R.color.color_text : R.color.color_theme));
        tvAll.setTextColor(ContextCompat.getColor(this, all ? R.color.color_theme : R.color.color_text));
    }
}
