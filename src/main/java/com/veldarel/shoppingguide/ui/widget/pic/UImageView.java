/*
 * ImageView that, when given a positive radius, clips each draw to a rounded rectangle the size of
 * the view.
 */
package com.veldarel.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners.
 */
public class UImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * The radius is in pixels. A value of 0 or less draws a plain rectangle.
     */
    private int radius;

    public UImageView(Context context) {
        super(context);
    }

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllRadius(int px) {
        radius = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The canvas state is saved and restored around the clip so that it does not affect later
        // drawing on the same canvas.
        int save = canvas.save();
        clipPath.reset();
        // The path is rebuilt on every draw from the current size, so resizing needs no extra
        // call. A view 200 by 100 with a radius of 16 gives a 200 by 100 rectangle with 16 px
        // corners.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
