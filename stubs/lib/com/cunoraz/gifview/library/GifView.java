// A small stand-in for the GifView library (com.cunoraz.gifview), written for this project.
// It shows the first frame of the GIF, without animation.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only setGifResource exists here; the play and pause methods of the library are absent.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        // decodeResource gives a GIF's first frame; anything it can't decode (an XML drawable) is set as is
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageResource(resId);
        }
    }
}
