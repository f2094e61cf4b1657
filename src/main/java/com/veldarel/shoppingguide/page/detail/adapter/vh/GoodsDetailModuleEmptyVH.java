/*
 * Holds a list row with one bound FrameLayout and no data method; the constructor only binds the
 * view and keeps the activity and its application context, so the row shows just what its layout
 * defines.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;

public class GoodsDetailModuleEmptyVH extends RecyclerView.ViewHolder {
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;
    private Activity activity;
    private Context context;

    public GoodsDetailModuleEmptyVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // getApplicationContext is called on the passed activity, so a null activity fails here.
        context = this.activity.getApplicationContext();
    }
}
