/*
 * Home activity with five bottom tabs. Each tab is found by its tag, or created the first time it
 * is chosen, and then shown while the others are hidden in one transaction. currentTab records the
 * choice so that a new intent and key presses can be sent to the visible tab. The tab's key method
 * decides whether back finishes the activity.
 */
package com.veldarel.shoppingguide.ui.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veldarel.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.veldarel.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.veldarel.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.veldarel.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The start: a bottom bar of five tabs, each tab a fragment that is shown or hidden.
 */
public class IndexActivity extends BaseActivity {
    /** Set by whoever asks the home page to select a pushed channel; cleared once applied. */
    public static boolean isSelectPushedPage = false;

    /**
     * TAGS, TAB_IDS and the cases in newTab share indexes. Index 2, for example, is the tag
     * "tab_nine", the view tv_index_tab_nine and IndexNineNewFragment, so all three must change
     * together.
     */
    private static final String[] TAGS = {"tab_home", "tab_ddq", "tab_nine", "tab_collect", "tab_personal"};
    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine,
            R.id.tv_index_tab_collect, R.id.tv_index_tab_personal};

    /**
     * The value is -1 until selectTab first runs from initViews.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Listeners are attached first, then the first tab is opened.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // The clicked view id is matched to its position in TAB_IDS. An id not in the array
        // selects nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are looked up by tag, so fragments restored by the FragmentManager are reused
        // instead of added twice. Only the chosen tab is added or shown, every other tab that
        // exists is hidden, and each label is coloured red if selected, grey if not.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment tab = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (tab == null) {
                    // A tab is created the first time it is selected. Tabs that are never opened
                    // are never built.
                    transaction.add(R.id.frame_index_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(tab);
                }
            } else if (tab != null) {
                transaction.hide(tab);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(i == index ? 0xFFE8383D : 0xFF666666);
        }
        // commitNow applies the change before returning, so findFragmentByTag in onNewIntent
        // already sees the new tab.
        transaction.commitNow();
        currentTab = index;
    }

    /**
     * Any index other than 0 to 3 gives the personal centre tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance(TAGS[0]);
            case 1:
                return IndexDdqNewFragment.newInstance(TAGS[1]);
            case 2:
                return IndexNineNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexCollectFragment.newInstance(TAGS[3]);
            default:
                return IndexPersonalCenterFragment.newInstance(TAGS[4]);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls return the new one.
        setIntent(intent);
        Fragment tab = getSupportFragmentManager().findFragmentByTag(TAGS[currentTab]);
        // Only a current tab that is a BaseChildFragment is told about the intent. Other tabs do
        // not receive it.
        if (tab instanceof BaseChildFragment) {
            ((BaseChildFragment) tab).onNewIntent(intent);
        }
    }

    /**
     * The current tab's key method decides: false (a back press it left alone) finishes the
     * activity, a back press it consumed is consumed, other keys go on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The collect tab, index 3, has no key method. Under the default case a back press there
        // gives handled false, so the activity finishes. Any other key gives true.
        switch (currentTab) {
            case 0:
                handled = IndexHomeNewFragment.handleKeyDown(keyCode, event);
                break;
            case 1:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = keyCode != KeyEvent.KEYCODE_BACK;
                break;
        }
        if (!handled) {
            finish();
            return true;
        }
        // A back press the tab consumed stops here, so the system does not handle back as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
