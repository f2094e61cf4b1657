/*
 * Turns a channel list into pager pages, each a GoodsListFragment created from a query string. The
 * title and query lists are filled together and stay index-aligned, so page i, tab i and grid cell
 * i always name the same channel. Presenters build one adapter per channel load, call bind to
 * attach it to a pager and tab layout, and use titleAdapter to fill a category grid.
 */
package com.veldarel.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.model.db.Today_Classify;
import com.veldarel.shoppingguide.ui.fragment.GoodsListFragment;
import com.veldarel.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldarel.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Goods pages of the home screens: one GoodsListFragment per query, titled in the tabs and the category grid. */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Gson type token for List<Today_Classify>, shared by every request that fetches the channel
     * list.
     */
    public static final Type CHANNELS = new TypeToken<List<Today_Classify>>() {
    }.getType();

    private final List<String> titles = new ArrayList<>();
    private final List<String> queries = new ArrayList<>();

    // One page per channel ("cid=<cid>" + filter), after a page of all goods ("") when allTitle is given.
    public GoodsPagerAdapter(FragmentManager manager, List<Today_Classify> channels, String allTitle, String filter) {
        super(manager);
        if (allTitle != null) {
            titles.add(allTitle);
            queries.add("");
        }
        for (Today_Classify channel : channels) {
            titles.add(channel.getName());
            // With filter "&max_price=9.9" and cid 12 the query is "cid=12&max_price=9.9". When
            // allTitle is given, the channels start at index 1.
            queries.add("cid=" + channel.getCid() + filter);
        }
    }

    // Replaces the pager's pages (the old ones are removed) and the tabs.
    public void bind(ViewPager pager, CustomTabLayout tabs) {
        pager.setAdapter(this);
        tabs.setViewPager(pager);
    }

    public ListAdapter titleAdapter(Context context) {
        // The grid adapter reads the titles list, so a grid position maps straight to the page
        // position.
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles);
    }

    public BaseFragment getPage(ViewPager pager, int position) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // builds one through getItem.
        return (BaseFragment) instantiateItem(pager, position);
    }

    @Override
    public Fragment getItem(int position) {
        return GoodsListFragment.newInstance(queries.get(position));
    }

    @Override
    public int getCount() {
        return queries.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
