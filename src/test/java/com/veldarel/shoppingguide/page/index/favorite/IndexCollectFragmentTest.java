package com.veldarel.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.testutil.StubServerRule;
import com.veldarel.shoppingguide.testutil.Waits;
import com.veldarel.shoppingguide.ui.index.IndexActivity;
import com.veldarel.shoppingguide.util.common.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private IndexActivity activity;
    private View root;

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(3);
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_collect").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutAsksForLoginOnce() {
        openTab();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_not_login).getVisibility());
        activity.selectTab(0);
        activity.selectTab(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listCountsAndDeleteInvalid() {
        JsonObject alice = server.server().data().getAsJsonArray("users").get(0).getAsJsonObject();
        int all = 0, invalid = 0;
        for (JsonElement e : alice.getAsJsonArray("favourites")) {
            all++;
            invalid += e.getAsJsonObject().get("invalid").getAsInt();
        }
        final int total = all, left = all - invalid;
        LoginUtils.saveToken(RuntimeEnvironment.getApplication(), alice.get("token").getAsString());
        openTab();
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        Waits.until(() -> list.getAdapter().getItemCount() == total, "favourites");
        assertEquals(String.valueOf(total), text(R.id.tv_collect_all_num));
        assertEquals(String.valueOf(invalid), text(R.id.tv_collect_invalid_num));

        // manage mode: delete with nothing chosen does nothing
        root.findViewById(R.id.tv_collect_manage).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_collect_delete).getVisibility());

        root.findViewById(R.id.linear_invalid_cbx).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        Waits.until(() -> list.getAdapter().getItemCount() == left, "list after delete");
        assertEquals(String.valueOf(left), text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals(View.GONE, root.findViewById(R.id.linear_collect_delete).getVisibility());

        final List<StoreGoodsBean> onServer = new ArrayList<>();
        ApiClient.get(activity, "user/collect", null, new TypeToken<List<StoreGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<StoreGoodsBean>>() {
            public void onSuccess(List<StoreGoodsBean> data) {
                onServer.addAll(data);
            }

            public void onFailure(String message) {
            }
        });
        Waits.until(() -> onServer.size() == left, "server list");
        for (StoreGoodsBean g : onServer) assertEquals(0, g.getInvalid());
    }

    @Test
    public void failureShowsErrorAndReloadRetries() throws Throwable {
        LoginUtils.saveToken(RuntimeEnvironment.getApplication(), "tok-alice");
        server.stop();
        openTab();
        final View error = root.findViewById(R.id.linear_net_error_reload);
        Waits.until(() -> error.getVisibility() == View.VISIBLE, "error layout");
        server.restart();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        Waits.until(() -> list.getAdapter().getItemCount() > 0, "reloaded list");
        assertEquals(View.GONE, error.getVisibility());
    }
}
