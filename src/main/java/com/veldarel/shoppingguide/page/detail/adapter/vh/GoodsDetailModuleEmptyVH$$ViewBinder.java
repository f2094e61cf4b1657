/*
 * Finds the required frame_empty_base view in an inflated row and stores it in the
 * GoodsDetailModuleEmptyVH field; a missing id makes findRequiredView throw, and unbind sets the
 * field back to null.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;

public class GoodsDetailModuleEmptyVH$$ViewBinder<T extends GoodsDetailModuleEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'");
        target.frame_empty_base = finder.castView(view, R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
