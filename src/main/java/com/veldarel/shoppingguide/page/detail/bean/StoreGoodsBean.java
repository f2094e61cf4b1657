/*
 * Serializable, read-only goods record that Gson fills and that lists and the detail page show.
 * Prices and coupon value are strings, taken as sent. is_video, is_tmall and invalid are int
 * flags, and the favorites code counts and deletes goods whose invalid equals 1. Missing keys
 * leave strings null and ints 0.
 */
package com.veldarel.shoppingguide.page.detail.bean;

import java.io.Serializable;

public class StoreGoodsBean implements Serializable {
    private String id;
    private String image;
    private int is_video;
    private String title;
    private String coupon_value;
    private String price_tag;
    private String price;
    private int is_tmall;
    private String original_price;
    private int sell_num;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getInvalid() {
        return invalid;
    }
}
