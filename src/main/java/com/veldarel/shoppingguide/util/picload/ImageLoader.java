/*
 * Loads a picture from a URL into an ImageView. Every call starts its own thread and downloads
 * again, since nothing is cached; the view's tag holds the latest URL, so only the last request
 * made for a view may set its bitmap.
 */
package com.veldarel.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.veldarel.shoppingguide.util.common.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    private ImageLoader() {
    }

    // Downloads and decodes on a background thread, sets the bitmap on the main thread.
    public static void loadImage(Context context, final String url, final ImageView imageView) {
        // A null or empty URL or a null view does nothing, and the view keeps its current image.
        if (url == null || url.isEmpty() || imageView == null) return;
        // Tagged before the thread starts, so a later call on the same view replaces the tag and
        // the older result is dropped.
        imageView.setTag(url);
        // The main looper's handler lets the result reach the view on the UI thread from any
        // caller.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // On failure the view keeps whatever it showed before.
                if (bitmap == null) return;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // a recycled view may have been given another address meanwhile
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
        // A daemon thread does not keep the process alive while a download is still pending.
        thread.setDaemon(true);
        thread.start();
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading may each take up to 10 seconds, so a request can last about
            // 20 seconds before failing.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                // Data that cannot be decoded gives null, which goes the same way as a failed
                // download.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.error("ImageLoader-->" + url + " " + e);
            return null;
        } finally {
            // Runs whether the download succeeded, failed or threw.
            if (conn != null) conn.disconnect();
        }
    }
}
