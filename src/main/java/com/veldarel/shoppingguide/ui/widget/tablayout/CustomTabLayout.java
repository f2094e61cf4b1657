/*
 * Keeps a row of TextView tabs in step with a ViewPager in both directions: a tap on a tab sets
 * the pager's current item, and the pager's page-selected callback restyles the tabs and scrolls
 * the chosen one into view. setViewPager rebuilds every tab from the adapter, so it must be called
 * again after the adapter or its page count changes. selectTab is the one place that styles tabs,
 * and setTextSize goes through it with the remembered position so new sizes apply at once.
 */
package com.veldarel.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of text tabs bound to a ViewPager: one tab per page titled by the adapter's
 * getPageTitle; tapping a tab selects its page, the selected page's tab is bold, coloured and
 * scrolled to the middle of the strip.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFFF4C3B;

    /**
     * Sole child of the scroll view; child i is the tab of page i, which getTabView and selectTab
     * rely on.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes are in sp; with both at 14 the selected tab differs only in colour and weight until
     * setTextSize is called.
     */
    private float selectedTextSize = 14;
    private float normalTextSize = 14;
    private int scrollOffset;
    private int selectedPosition;

    /**
     * Held in a field so the very instance added to one pager can be removed when another pager is
     * bound.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // The old pager is detached first, so a rebound strip never reacts to page changes of two
        // pagers.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields an empty strip while still listening for page changes.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp as pixels, e.g. 24px on a density-2 screen; applied left and right only, since the
        // height comes from MATCH_PARENT.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Adding the listener does not report the current page, so the initial styling and scroll
        // are done here.
        selectTab(pager.getCurrentItem());
    }

    public void setTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        selectTab(selectedPosition);
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTabView(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    /**
     * A position with no tab, such as -1 or one past the end, leaves every tab unselected and
     * skips the scroll.
     */
    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // after layout, so the tab has its position; the tab is centred, then moved scrollOffset px to the right
            post(new Runnable() {
                @Override
                public void run() {
                    // E.g. a tab at left 300px, 100px wide, in a 400px strip: 300 + (100 - 400) /
                    // 2 = 150, minus scrollOffset; the scroll view clamps targets outside its
                    // range.
                    smoothScrollTo(tab.getLeft() + (tab.getWidth() - getWidth()) / 2 - scrollOffset, 0);
                }
            });
        }
    }
}
