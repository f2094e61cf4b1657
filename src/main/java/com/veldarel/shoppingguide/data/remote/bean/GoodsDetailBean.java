/*
 * Gson target for the goods/detail answer, holding the goods record and a hot list. Either field
 * is left null when its key is absent.
 */
package com.veldarel.shoppingguide.data.remote.bean;

import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;

import java.util.List;

public class GoodsDetailBean {
    private StoreGoodsBean goods;
    private List<StoreGoodsBean> hot;

    public StoreGoodsBean getGoods() {
        return goods;
    }

    public List<StoreGoodsBean> getHot() {
        return hot;
    }
}
