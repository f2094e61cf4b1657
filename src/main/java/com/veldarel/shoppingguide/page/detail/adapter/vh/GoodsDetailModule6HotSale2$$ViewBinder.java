/*
 * Copies the two views that GoodsDetailModule6HotSale2 marks with @Bind out of an inflated row
 * into its fields, and sets them back to null on unbind; bind must run before the holder touches
 * either view.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;

public class GoodsDetailModule6HotSale2$$ViewBinder<T extends GoodsDetailModule6HotSale2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and castView narrows the
        // found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
        target.linear_hot_sale_base = finder.castView(view, R.id.linear_hot_sale_base, "field 'linear_hot_sale_base'");
        view = finder.findRequiredView(source, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
        target.hotRecyclerView = finder.castView(view, R.id.recycler_goods_detail_hot_sale, "field 'hotRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.linear_hot_sale_base = null;
        target.hotRecyclerView = null;
    }
}
