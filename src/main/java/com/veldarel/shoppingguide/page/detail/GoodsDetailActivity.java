/*
 * Shows one goods item from an IntentGoodsDetailBean extra. initViews reads the extra and wires
 * the views. loadData then requests goods/detail by the item's id and, on success, installs a
 * fresh DetailAdapter built from the answer. The adapter uses each row's position as its view
 * type, so every row gets its own holder class. Back, reload and network-settings clicks all go
 * through onClick, and a failed load only reveals the reload layout, which the next loadData hides
 * again.
 */
package com.veldarel.shoppingguide.page.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.GoodsDetailBean;
import com.veldarel.shoppingguide.model.IntentGoodsDetailBean;
import com.veldarel.shoppingguide.page.detail.adapter.vh.GoodsDetailModule6HotSale2;
import com.veldarel.shoppingguide.page.detail.adapter.vh.GoodsDetailModuleEmptyVH;
import com.veldarel.shoppingguide.page.detail.adapter.vh.ModuleStoreGoodsVH;
import com.veldarel.shoppingguide.page.detail.data.HotSaleData;
import com.veldarel.shoppingguide.ui.activity.base.BaseActivity;
import com.veldarel.shoppingguide.util.intent.IntentUtil;

import java.util.Collections;

// One list: the goods cell, its channel's hot-sale grid, a closing spacer.
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Set once in initViews; loadData reads its id, so initViews must have run first.
     */
    private IntentGoodsDetailBean bean;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private View linearErrorReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing "intent_goods" extra gives null here, and getGoodsName on the next line then
        // throws a NullPointerException.
        bean = (IntentGoodsDetailBean) intent.getSerializableExtra("intent_goods");
        tvTitle = (TextView) findViewById(R.id.tv_goods_detail_title);
        // The passed name stays as the title until a successful load replaces it with the server's
        // title.
        tvTitle.setText(bean.getGoodsName());
        recyclerView = (RecyclerView) findViewById(R.id.recycler_goods_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
        // All three listeners are this activity. onClick tells the views apart by id, and any id
        // not matched finishes the screen, which covers the back area.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_net_error_reload) {
            loadData();
        } else if (v.getId() == R.id.tv_net_error_go_net_setting) {
            IntentUtil.openNetSetting(this);
        } else {
            finish();
        }
    }

    @Override
    protected void loadData() {
        // Hides the error layout first so a retry starts clean; this screen has no loading view to
        // show.
        linearErrorReload.setVisibility(View.GONE);
        // singletonMap is immutable, which works because ApiClient copies params before adding the
        // token. A null id is dropped during encoding.
        ApiClient.get(this, "goods/detail", Collections.singletonMap("id", bean.getId()), GoodsDetailBean.class,
                new ApiClient.Callback<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean data) {
                        // Reads getGoods() without a null check, so an answer with no goods, or an
                        // empty body giving null data, throws here on the main thread.
                        tvTitle.setText(data.getGoods().getTitle());
                        // Each success builds a new adapter that replaces the previous list
                        // entirely rather than updating it.
                        recyclerView.setAdapter(new DetailAdapter(data));
                    }

                    @Override
                    public void onFailure(String message) {
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    private class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final GoodsDetailBean data;

        DetailAdapter(GoodsDetailBean data) {
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            // Position doubles as view type, so onCreateViewHolder maps 0 to the goods cell, 1 to
            // the hot-sale grid and everything else, here only 2, to the spacer.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(GoodsDetailActivity.this);
            if (viewType == 0) {
                return new ModuleStoreGoodsVH(inflater.inflate(R.layout.item_module_store_goods, parent, false), GoodsDetailActivity.this);
            } else if (viewType == 1) {
                return new GoodsDetailModule6HotSale2(inflater.inflate(R.layout.item_goods_detail_hot_sale, parent, false), GoodsDetailActivity.this);
            }
            return new GoodsDetailModuleEmptyVH(inflater.inflate(R.layout.item_goods_detail_empty, parent, false), GoodsDetailActivity.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts hold because getItemViewType ties each position to exactly one holder
            // class. Row 2 gets no binding. The hot list is wrapped as is and may be null.
            if (position == 0) {
                ((ModuleStoreGoodsVH) holder).bindData(data.getGoods());
            } else if (position == 1) {
                ((GoodsDetailModule6HotSale2) holder).setData(new HotSaleData(data.getHot()));
            }
        }

        @Override
        public int getItemCount() {
            // The list always has three rows whatever the hot list's size, because every hot goods
            // item sits inside row 1.
            return 3;
        }
    }
}
