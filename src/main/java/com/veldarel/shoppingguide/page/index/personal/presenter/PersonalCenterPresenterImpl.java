/*
 * Drives the personal center page through IndexPersonalCenterView. initPage wires the login text
 * and the sign-in area once. refreshUserInfo fetches "user/info" when logged in, stores the reply
 * in info and then calls refreshPointInfo, which renders the point and sign widgets from that
 * stored value. refreshModules fetches "user/modules" and binds each link row, module grid and the
 * config activity banner to pages opened in WebViewAdActivity. The info field is the only state
 * shared between calls, so refreshPointInfo shows the logged-out layout until a user info reply
 * has arrived.
 */
package com.veldarel.shoppingguide.page.index.personal.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.ModuleItem;
import com.veldarel.shoppingguide.data.remote.bean.ModulesBean;
import com.veldarel.shoppingguide.data.remote.bean.UserInfoBean;
import com.veldarel.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.point.SignInActivity;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.util.common.LoginUtils;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final IndexPersonalCenterView view;
    /**
     * The last user info received, or null when logged out or not yet loaded. refreshPointInfo
     * reads nothing else.
     */
    private UserInfoBean info;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap by a logged-in user does nothing; only a logged-out tap opens the login
                // screen.
                if (!LoginUtils.isLogin(v.getContext())) open(UserLoginActivity.class);
            }
        });
        view.getSignInLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, so a session that changed since initPage is still
                // routed to the right screen.
                open(LoginUtils.isLogin(v.getContext()) ? SignInActivity.class : UserLoginActivity.class);
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        if (!LoginUtils.isLogin(view.getHostActivity())) {
            // Clearing info makes a later refreshPointInfo show the logged-out state.
            info = null;
            view.getLoginRegisterText().setText(R.string.login_register);
            view.getUserLogoView().setImageDrawable(null);
            return;
        }
        ApiClient.get(view.getHostActivity(), "user/info", null, UserInfoBean.class, new ApiClient.Callback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                info = data;
                view.getLoginRegisterText().setText(data.getName());
                ImageLoader.loadImage(view.getHostActivity(), data.getAvatar(), view.getUserLogoView());
                // Point info is refreshed only after info is set, so it always renders this reply.
                refreshPointInfo();
            }

            // A failed request keeps the previous info and texts.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void refreshPointInfo() {
        // With info null, the point layout is hidden, the sign text shows the sign prompt, and the
        // reminder is hidden; the method returns before it sets any numbers.
        view.getPointInfoLayout().setVisibility(info == null ? View.GONE : View.VISIBLE);
        boolean signed = info != null && info.isSigned();
        view.getSignRemindText().setText(signed ? R.string.signed : R.string.sign);
        // The not-signed reminder shows only for a logged-in user who has not signed.
        view.getNotSignRemindLayout().setVisibility(info == null || signed ? View.GONE : View.VISIBLE);
        view.getNotSignRemindText().setText(R.string.not_signed);
        if (info == null) return;
        view.getPointNumText().setText(String.valueOf(info.getPoints()));
        view.getEstimateMonthText().setText(info.getEstimate_month());
        view.getEstimateTodayText().setText(info.getEstimate_today());
    }

    @Override
    public void refreshModules() {
        ApiClient.get(view.getHostActivity(), "user/modules", null, ModulesBean.class, new ApiClient.Callback<ModulesBean>() {
            @Override
            public void onSuccess(ModulesBean data) {
                ModulesBean.Links links = data.getLinks();
                // All six link rows are bound on every reply, and each new listener replaces the
                // one set before.
                link(view.getPointRulesLayout(), links.getRules());
                link(view.getPointWithdrawLayout(), links.getWithdraw());
                link(view.getPointStoreLayout(), links.getStore());
                link(view.getMyOrderLayout(), links.getOrder());
                link(view.getCollectLayout(), links.getCollect());
                link(view.getFootprintLayout(), links.getFootprint());
                fill(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), data.getTk_tools());
                fill(view.getActivityBaseLayout(), view.getActivityGrid(), data.getActivities());
                fill(view.getToolsBaseLayout(), view.getToolsGrid(), data.getTools());
                ModuleItem act = data.getConfig_act();
                // The banner counts as present only with a non-empty image; a URL alone does not
                // show it.
                boolean hasAct = act != null && act.getImage() != null && !act.getImage().isEmpty();
                view.getConfigActBaseLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
                if (!hasAct) return;
                ImageLoader.loadImage(view.getHostActivity(), act.getImage(), view.getConfigActImage());
                // The click goes on the image itself, not on the base layout.
                link(view.getConfigActImage(), act.getUrl());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // a module grid: picture and title per cell, a tap opens its page
    private void fill(LinearLayout base, MyGridView grid, final List<ModuleItem> items) {
        // An empty list hides the section but still gets an adapter with no cells; only null
        // returns early.
        base.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null) return;
        // ArrayAdapter never inflates resource 0, because getView is overridden and inflates
        // item_personal_module itself.
        grid.setAdapter(new ArrayAdapter<ModuleItem>(view.getHostActivity(), 0, items) {
            @Override
            public View getView(int position, View cell, ViewGroup parent) {
                // A recycled cell is reused as it is, but its title and picture are set again for
                // every position, so no old content stays.
                if (cell == null) cell = LayoutInflater.from(getContext()).inflate(R.layout.item_personal_module, parent, false);
                ((TextView) cell.findViewById(R.id.tv_module_title)).setText(items.get(position).getTitle());
                ImageLoader.loadImage(getContext(), items.get(position).getImage(), (ImageView) cell.findViewById(R.id.img_module_pic));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid position equals list position, so the tapped cell opens its own item's URL.
                WebViewAdActivity.open(view.getHostActivity(), items.get(position).getUrl());
            }
        });
    }

    /**
     * The url is captured per call and passed to WebViewAdActivity.open unchanged when the view is
     * tapped.
     */
    private void link(View v, final String url) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewAdActivity.open(view.getHostActivity(), url);
            }
        });
    }

    /**
     * Starts the given activity from the host activity with an intent that carries no extras.
     */
    private void open(Class<?> cls) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), cls));
    }
}
