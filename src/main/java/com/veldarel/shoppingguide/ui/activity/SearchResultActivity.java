/*
 * Reads the keyword from the intent and shows it as the title. On first creation only, it adds a
 * GoodsListFragment whose query is "q=" plus the encoded keyword. The back area finishes the
 * screen.
 */
package com.veldarel.shoppingguide.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.ui.fragment.GoodsListFragment;

// The goods whose titles contain the keyword of "intent_keyword".
public class SearchResultActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String keyword = intent.getStringExtra("intent_keyword");
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(keyword);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        // After recreation, the fragment manager restores the list it already holds. Adding
        // another here would stack a second list in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_result, GoodsListFragment.newInstance("q=" + Uri.encode(keyword)))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
