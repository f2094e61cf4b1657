/*
 * Controls the float ad on the home screen. load hides every part, fetches "home", and reveals the
 * image and close button only when a float_ad with an image arrives. The close button sets a flag
 * that blocks both a late reply and every later setShown. setShown lets the home screen hide and
 * restore the layout around its category pop.
 */
package com.veldarel.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veldarel.shoppingguide.data.remote.ApiClient;
import com.veldarel.shoppingguide.data.remote.bean.HomeBean;
import com.veldarel.shoppingguide.ui.activity.WebViewAdActivity;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

/** The float ad of the home screens: home's float_ad image; close hides it for good; a tap opens its page. */
public class HomeFloatAd {
    private View layout;
    /**
     * True once an ad image has been set. setShown does nothing before that, so the layout is not
     * revealed with nothing in it.
     */
    private boolean loaded;
    /**
     * Set by the close button and never cleared, so a closed ad stays hidden for this object's
     * life.
     */
    private boolean closed;

    public void load(final Activity activity, final View layout, final View close, final ImageView image) {
        this.layout = layout;
        layout.setVisibility(View.GONE);
        // the home screen shows the layout again when its category pop closes: empty until an ad loads
        image.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closed = true;
                layout.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
            }
        });
        ApiClient.get(activity, "home", null, HomeBean.class, new ApiClient.Callback<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                final HomeBean.FloatAd ad = home.getFloat_ad();
                // A close tap made before the reply arrives wins. A missing ad or an empty image
                // leaves every part hidden.
                if (ad == null || TextUtils.isEmpty(ad.getImage()) || closed) return;
                image.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(activity, ad.getImage(), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewAdActivity.open(activity, ad.getUrl());
                    }
                });
                loaded = true;
                setShown(true);
            }

            // A failed request leaves the ad hidden, as load left it.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void setShown(boolean shown) {
        if (loaded && !closed) layout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
