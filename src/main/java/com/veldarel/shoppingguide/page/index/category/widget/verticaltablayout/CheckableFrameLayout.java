/*
 * Abstract FrameLayout base that adds the Checkable contract, leaving checked-state storage and
 * toggling to each subclass.
 */
package com.veldarel.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {
    public CheckableFrameLayout(Context context) {
        super(context);
    }
}
