package com.veldarel.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.ModuleItem;
import com.veldarel.shoppingguide.data.remote.bean.ModulesBean;
import com.veldarel.shoppingguide.data.remote.bean.UserInfoBean;
import com.veldarel.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.veldarel.shoppingguide.page.index.personal.adapter.ModuleGridAdapter;
import com.veldarel.shoppingguide.page.personal.login.UserLoginActivity;
import com.veldarel.shoppingguide.page.point.SignInActivity;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.ui.widget.MyGridView;
import com.veldarel.shoppingguide.util.common.LoginUtils;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final IndexPersonalCenterView view;
    private UserInfoBean info;
    private ModulesBean modules;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                if (v == view.getLoginRegisterText()) {
                    if (!LoginUtils.isLogin(activity)) open(UserLoginActivity.class);
                } else if (v == view.getSignInLayout()) {
                    open(LoginUtils.isLogin(activity) ? SignInActivity.class : UserLoginActivity.class);
                } else if (modules != null) {
                    ModulesBean.Links links = modules.getLinks();
                    if (v == view.getPointRulesLayout()) openWeb(links.getRules());
                    else if (v == view.getPointWithdrawLayout()) openWeb(links.getWithdraw());
                    else if (v == view.getPointStoreLayout()) openWeb(links.getStore());
                    else if (v == view.getMyOrderLayout()) openWeb(links.getOrder());
                    else if (v == view.getCollectLayout()) openWeb(links.getCollect());
                    else if (v == view.getFootprintLayout()) openWeb(links.getFootprint());
                    else if (v == view.getConfigActImage()) openWeb(modules.getConfig_act().getUrl());
                }
            }
        };
        View[] views = {view.getLoginRegisterText(), view.getSignInLayout(), view.getPointRulesLayout(),
                view.getPointWithdrawLayout(), view.getPointStoreLayout(), view.getMyOrderLayout(),
                view.getCollectLayout(), view.getFootprintLayout(), view.getConfigActImage()};
        for (View v : views) {
            v.setOnClickListener(listener);
        }
        AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openWeb(((ModuleItem) parent.getItemAtPosition(position)).getUrl());
            }
        };
        view.getTkToolsGrid().setOnItemClickListener(itemListener);
        view.getActivityGrid().setOnItemClickListener(itemListener);
        view.getToolsGrid().setOnItemClickListener(itemListener);
    }

    @Override
    public void refreshUserInfo() {
        if (!LoginUtils.isLogin(view.getHostActivity())) {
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
                refreshPointInfo();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void refreshPointInfo() {
        if (info == null) {
            view.getPointInfoLayout().setVisibility(View.GONE);
            view.getNotSignRemindLayout().setVisibility(View.GONE);
            view.getSignRemindText().setText(R.string.sign);
            return;
        }
        view.getPointInfoLayout().setVisibility(View.VISIBLE);
        view.getPointNumText().setText(String.valueOf(info.getPoints()));
        view.getEstimateMonthText().setText(info.getEstimate_month());
        view.getEstimateTodayText().setText(info.getEstimate_today());
        view.getSignRemindText().setText(info.isSigned() ? R.string.signed : R.string.sign);
        view.getNotSignRemindLayout().setVisibility(info.isSigned() ? View.GONE : View.VISIBLE);
        view.getNotSignRemindText().setText(R.string.not_signed);
    }

    @Override
    public void refreshModules() {
        ApiClient.get(view.getHostActivity(), "user/modules", null, ModulesBean.class, new ApiClient.Callback<ModulesBean>() {
            @Override
            public void onSuccess(ModulesBean data) {
                modules = data;
                fill(view.getTkToolsBaseLayout(), view.getTkToolsGrid(), data.getTk_tools());
                fill(view.getActivityBaseLayout(), view.getActivityGrid(), data.getActivities());
                fill(view.getToolsBaseLayout(), view.getToolsGrid(), data.getTools());
                ModuleItem act = data.getConfig_act();
                boolean hasAct = act != null && act.getImage() != null && !act.getImage().isEmpty();
                view.getConfigActBaseLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
                if (hasAct) ImageLoader.loadImage(view.getHostActivity(), act.getImage(), view.getConfigActImage());
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void fill(LinearLayout base, MyGridView grid, List<ModuleItem> items) {
        boolean empty = items == null || items.isEmpty();
        base.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) grid.setAdapter(new ModuleGridAdapter(view.getHostActivity(), items));
    }

    private void open(Class<?> cls) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), cls));
    }

    private void openWeb(String url) {
        Intent intent = new Intent(view.getHostActivity(), WebViewAdActivity.class);
        intent.putExtra("intent_webview_address", url);
        intent.putExtra("intent_type", 30000);
        view.getHostActivity().startActivity(intent);
    }
}
