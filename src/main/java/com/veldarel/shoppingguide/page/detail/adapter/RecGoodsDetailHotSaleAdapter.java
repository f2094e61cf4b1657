/*
 * Binds a list of StoreGoodsBean to ModuleStoreGoodsVH cells and reports taps through an optional
 * OnItemClickListener. The list is never null, because both the constructor and updateData replace
 * null with an empty list. The adapter keeps the caller's list object itself, so later changes the
 * caller makes to that list appear after the next notify. updateData swaps the reference and
 * redraws every row.
 */
package com.veldarel.shoppingguide.page.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.detail.adapter.vh.ModuleStoreGoodsVH;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cells (ModuleStoreGoodsVH) for every goods list and grid of the app.
 */
public class RecGoodsDetailHotSaleAdapter extends RecyclerView.Adapter<ModuleStoreGoodsVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Used both to inflate each cell and as the holder's host.
     */
    private final Activity activity;
    private List<StoreGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecGoodsDetailHotSaleAdapter(Activity activity, List<StoreGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList != null ? goodsList : new ArrayList<StoreGoodsBean>();
    }

    public void updateData(List<StoreGoodsBean> goodsList) {
        this.goodsList = goodsList != null ? goodsList : new ArrayList<StoreGoodsBean>();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public StoreGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * May be set, replaced or cleared to null at any time, because the tap reads the field when it
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ModuleStoreGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_module_store_goods, parent, false);
        // Declared final so the click listener below can ask it for its current position.
        final ModuleStoreGoodsVH holder = new ModuleStoreGoodsVH(view, activity);
        // the click goes on the cell's root view (the holder hides itemView behind a private field)
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because
                // holders are recycled across rows. NO_POSITION, during a pending layout or after
                // removal, drops the tap.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ModuleStoreGoodsVH holder, int position) {
        // Always binds the item at this position, so a reused cell shows its new row.
        holder.bindData(goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
