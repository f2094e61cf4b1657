/*
 * Checks price and sales-count formatting, and how one store-goods cell binds a parsed bean. A
 * plain Activity is used only to inflate the layout. Both bindData calls reuse the same holder and
 * view, so the second pass proves that each label and visibility is reset, not only set.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.google.gson.Gson;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.util.format.PriceFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsCellTest {

    @Test
    public void priceFormatterRules() {
        // Trailing zeros after the decimal point are dropped: "19.90" gives "19.9" and "20.00"
        // gives "20". The same holds before a unit suffix. Text that is not a number passes
        // through unchanged, and null yields an empty string.
        assertEquals("19.9", PriceFormatter.format("19.90"));
        assertEquals("20", PriceFormatter.format("20.00"));
        assertEquals("1万", PriceFormatter.format("1.0万"));
        assertEquals("After coupon", PriceFormatter.format("After coupon"));
        assertEquals("", PriceFormatter.format(null));
        // Counts below 10000 print as they are. 12345 becomes 1.2345 in units of ten thousand,
        // shown with one decimal and the suffix.
        assertEquals("9999", PriceFormatter.convertSaleNum(9999));
        assertEquals("1.2万", PriceFormatter.convertSaleNum(12345));
    }

    @Test
    public void bindDataLabelsVideoAndSaleCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View cell = LayoutInflater.from(activity).inflate(R.layout.item_module_store_goods, null);
        ModuleStoreGoodsVH holder = new ModuleStoreGoodsVH(cell, activity);
        Gson gson = new Gson();
        // Gson's lenient parser accepts the unquoted keys and single quotes. Fields missing from
        // the JSON keep their defaults.
        holder.bindData(gson.fromJson("{is_tmall:1,is_video:1,sell_num:10000,price:'9.90'}", StoreGoodsBean.class));
        assertEquals("天猫价", text(cell, R.id.tv_recycler_goods_price_original_remind));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.item_normal_recycler_linear_video_tag).getVisibility());
        // 10000 shows as 1 with the suffix, the trailing ".0" dropped as in the formatter rules.
        assertEquals("1万", text(cell, R.id.tv_recycler_sale_num));
        assertEquals("9.9", text(cell, R.id.tv_recycler_goods_price));

        holder.bindData(gson.fromJson("{is_tmall:0,is_video:0,sell_num:15320}", StoreGoodsBean.class));
        assertEquals("淘宝价", text(cell, R.id.tv_recycler_goods_price_original_remind));
        assertEquals(View.GONE, cell.findViewById(R.id.item_normal_recycler_linear_video_tag).getVisibility());
        // 15320 is 1.532 ten-thousands, shown with one decimal as 1.5.
        assertEquals("1.5万", text(cell, R.id.tv_recycler_sale_num));
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }
}
