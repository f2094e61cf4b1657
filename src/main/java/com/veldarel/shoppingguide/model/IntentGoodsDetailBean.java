package com.veldarel.shoppingguide.model;

import java.io.Serializable;

/**
 * Serializable bundle that the sender fills and passes as an Intent extra. GoodsDetailActivity
 * reads it under "intent_goods": goodsName becomes the first title, and id becomes the request's
 * id parameter. fromType stays 0 unless set.
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private int fromType;
    private String goodsName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
