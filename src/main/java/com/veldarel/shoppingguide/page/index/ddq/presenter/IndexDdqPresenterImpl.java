/*
 * Fetches the rush-buy rounds from the "rounds" endpoint and shows one pager page per round, kept
 * in step with a recycler indicator. loadRounds wires the error reload button to call itself and
 * then requests the list. The LoadCallback is given the view's loading and error layouts, and its
 * onData passes the parsed list to showRounds. showRounds builds the pager adapter over that same
 * list and links indicator clicks and page swipes in both directions.
 */
package com.veldarel.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.model.RushBuyRoundBean;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.veldarel.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.veldarel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.List;

public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqNewView view;

    public IndexDdqPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        // Each call sets this listener again, which replaces the previous one, so repeated reloads
        // still leave a single handler that restarts the whole load.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
        // The anonymous TypeToken subclass keeps the generic List<RushBuyRoundBean> type for Gson,
        // which a plain class literal would erase.
        ApiClient.get(view.getHostActivity(), "rounds", null, new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new LoadCallback<List<RushBuyRoundBean>>(70002, view.getLinearLoading(), view.getLinearErrorReload(), null) {
            @Override
            protected void onData(List<RushBuyRoundBean> rounds) {
                showRounds(rounds);
            }
        });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        final RecyclerIndicatorView indicator = view.getRecIndicator();
        final ViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentStatePagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is built from the round at its position, and getCount reads the same
                // captured list, so page count and contents always come from one reply.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        indicator.setRounds(rounds);
        // Position 0 matches the page that a freshly set adapter starts on.
        indicator.setSelectedPosition(0);
        indicator.setOnIndicatorClickListener(new RecyclerIndicatorView.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                // An indicator tap moves the pager, and the page listener below then marks the
                // same position as selected on the indicator.
                pager.setCurrentItem(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedPosition(position);
            }
        });
    }
}
