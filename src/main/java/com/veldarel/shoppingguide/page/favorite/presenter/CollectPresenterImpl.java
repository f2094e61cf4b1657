/*
 * Runs the favorites screen. init attaches a goods adapter and one shared click listener. loadData
 * then either shows the not-logged-in panel or fetches user/collect into the adapter and both
 * counters. delete posts the chosen ids to user/collect/delete and reloads. init must run first,
 * because loadData's success path writes into the adapter it creates. Entering or leaving manage
 * mode always clears both checkboxes, and checking one box clears the other.
 */
package com.veldarel.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.LoadCallback;
import com.veldarel.shoppingguide.page.detail.adapter.RecGoodsDetailHotSaleAdapter;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.page.favorite.CollectView;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;
import com.veldarel.shoppingguide.util.recycler.GoodsListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private RecGoodsDetailHotSaleAdapter adapter;
    /**
     * The last loaded favorites. It starts empty, so a delete before any load collects no ids and
     * returns. Each load replaces it and never merges.
     */
    private List<StoreGoodsBean> goods = new ArrayList<>();
    /**
     * True while the select rows and delete bar are shown; only setManage changes it.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        adapter = GoodsListHelper.attachAdapter(activity, view.getRecyclerGoodsList());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches by identity against the getters. The final else is reached only by the
                // login button, the one remaining view this listener is set on.
                if (v == view.getTvCollectManage()) {
                    setManage(!manage);
                } else if (v == view.getLinearAllCbx()) {
                    // The two boxes exclude each other: tapping a row toggles its own box and
                    // unchecks the other, so delete sees at most one checked.
                    view.getCheckboxCollectAll().toggle();
                    view.getCheckboxCollectInvalid().setChecked(false);
                } else if (v == view.getLinearInvalidCbx()) {
                    view.getCheckboxCollectInvalid().toggle();
                    view.getCheckboxCollectAll().setChecked(false);
                } else if (v == view.getLinearCollectDelete()) {
                    delete();
                } else if (v == view.getBtnErrorReload()) {
                    // Type 70002 shows the loading view, unlike a 70001 reload.
                    loadData(70002);
                } else {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                }
            }
        };
        // Only these six views get the listener; the sixth is looked up inside the not-login
        // panel.
        View[] views = {view.getTvCollectManage(), view.getLinearAllCbx(), view.getLinearInvalidCbx(),
                view.getLinearCollectDelete(), view.getBtnErrorReload(), view.getLinearNotLogin().findViewById(R.id.btn_to_login)};
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    @Override
    public void loadData(int type) {
        // Login is checked on every load, so a reload after logging in elsewhere switches panels.
        boolean login = LoginUtils.isLogin(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getSwipeToLoadLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the manage bar's space in the layout while it is hidden, whereas GONE
        // would remove it.
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.INVISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // When logged out, no request runs and no LoadCallback exists, so this path leaves manage
        // mode and stops the refresh spinner itself.
        if (!login) {
            setManage(false);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // null params means only the token, if present, is sent.
        ApiClient.get(view.getHostActivity(), "user/collect", null, new TypeToken<List<StoreGoodsBean>>() {
        }.getType(), new LoadCallback<List<StoreGoodsBean>>(type, view.getLinearLoading(), view.getLinearErrorReload(), view.getSwipeToLoadLayout()) {
            @Override
            protected void onData(List<StoreGoodsBean> data) {
                // Kept for delete; the adapter holds the same list reference.
                goods = data;
                adapter.updateData(goods);
                // Example: five goods with invalid 0, 1, 1, 0, 1 show 5 in the all counter and 3
                // in the invalid counter.
                int invalid = 0;
                for (StoreGoodsBean g : goods) {
                    if (g.getInvalid() == 1) invalid++;
                }
                view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
                view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
            }
        });
    }

    /**
     * Single place that switches manage mode: it toggles the three manage views and the label and
     * always clears both boxes.
     */
    private void setManage(boolean on) {
        manage = on;
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getTvCollectManage().setText(on ? R.string.done : R.string.manage);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void delete() {
        // The all box wins and takes every id. Otherwise only goods with invalid == 1 are taken,
        // and only when the invalid box is checked. With neither box checked the list stays empty
        // and nothing is sent.
        boolean all = view.getCheckboxCollectAll().isChecked();
        List<String> ids = new ArrayList<>();
        for (StoreGoodsBean g : goods) {
            // Example: goods a (invalid 0), b (1) and c (1) with only the invalid box checked give
            // ids b and c.
            if (all || (view.getCheckboxCollectInvalid().isChecked() && g.getInvalid() == 1)) ids.add(g.getId());
        }
        if (ids.isEmpty()) return;
        // Ids are comma-joined into one form parameter, for example "b,c".
        Map<String, String> params = Collections.singletonMap("ids", TextUtils.join(",", ids));
        ApiClient.post(view.getHostActivity(), "user/collect/delete", params, JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Leaves manage mode, then reloads with 70001, which skips the loading view the
                // way a refresh does.
                setManage(false);
                loadData(70001);
            }

            @Override
            public void onFailure(String message) {
                // Shows the server message, "HTTP n" or the exception text. Manage mode and the
                // checked boxes stay, so the user can try again.
                Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
