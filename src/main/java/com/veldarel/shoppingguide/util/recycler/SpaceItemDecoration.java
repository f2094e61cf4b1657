/*
 * Adds pixel gaps around list items, chosen by a numeric type fixed at construction; any type
 * other than the two handled gives no offsets.
 */
package com.veldarel.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    // type 10018: vertical list; 10003: two-column grid. spaceDp in dp.
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Rounded to the nearest pixel, e.g. 8dp at density 1.5 is 12px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Can be -1 for a view being removed; -1 % 2 is -1, so such a view takes the odd branch.
        int position = parent.getChildAdapterPosition(view);
        if (type == 10003) {
            // outer edges get the full space, the middle gap is split between both columns
            if (position % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space;
            }
            outRect.bottom = space;
        } else if (type == 10018) {
            outRect.bottom = space;
        }
    }
}
