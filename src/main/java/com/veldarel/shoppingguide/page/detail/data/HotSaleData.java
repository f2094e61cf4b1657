package com.veldarel.shoppingguide.page.detail.data;

import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;

import java.util.List;

/**
 * Wraps the hot-sale goods list exactly as given, null included, so the detail page's hot-sale row
 * can read it back.
 */
public class HotSaleData {
    private List<StoreGoodsBean> goodsList;

    public HotSaleData(List<StoreGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<StoreGoodsBean> getGoodsList() {
        return goodsList;
    }
}
