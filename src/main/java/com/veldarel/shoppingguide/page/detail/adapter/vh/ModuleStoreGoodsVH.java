/*
 * Fills one store-goods grid cell from a StoreGoodsBean: a rounded image, a video tag, the title,
 * the coupon value, a price tag and price, an original-price label chosen by the is_tmall flag,
 * the original price and a formatted sales count. The constructor binds the views and computes
 * itemWidth, and bindData does all the drawing. Each view that bindData touches is rewritten on
 * every call, so a recycled holder shows nothing from its previous bean in those views.
 */
package com.veldarel.shoppingguide.page.detail.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.page.detail.bean.StoreGoodsBean;
import com.veldarel.shoppingguide.ui.widget.pic.UImageView;
import com.veldarel.shoppingguide.util.common.ScreenUtils;
import com.veldarel.shoppingguide.util.format.PriceFormatter;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

public class ModuleStoreGoodsVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_recycler_goods_pic)
    UImageView item_recycler_goods_pic;// 商品主图
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;// 是否为视频

    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;// 商品标题

    @Bind(R.id.linear_recycler_goods_coupon_base)
    LinearLayout linear_recycler_goods_coupon_base;// 券总布局
    @Bind(R.id.tv_recycler_goods_coupon_value)
    TextView tv_recycler_goods_coupon_value;// 券面额
    @Bind(R.id.tv_recycler_coupon)
    TextView tv_recycler_coupon;

    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;// 价格标签
    @Bind(R.id.tv_recycler_goods_price)
    TextView tv_recycler_goods_price_1;// 价格

    @Bind(R.id.tv_recycler_goods_price_original_remind)
    TextView tv_recycler_goods_price_original_remind;// 原价提示
    @Bind(R.id.tv_recycler_goods_price_original)
    TextView tv_recycler_goods_price_original;// 原价

    @Bind(R.id.tv_recycler_sale_num)
    TextView item_normal_recycler_tv_sale_num;// 销量
    // 商品条目宽(屏幕宽度的一半)
    int itemWidth;

    private Activity activity;
    private Context context;
    /**
     * Holds the same view as the inherited itemView field, which this private field hides inside
     * this class.
     */
    private View itemView;

    public ModuleStoreGoodsVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        // Integer division drops an odd pixel: if dpToPx(0.0) returns 0, a 1081-pixel-wide screen
        // gives 540.
        this.itemWidth = (context.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(0.0)) / 2;
    }

    /**
     * 绑定数据
     */
    public void bindData(final StoreGoodsBean storeGoodsBean) {
        // item_recycler_goods_pic 商品主图
        item_recycler_goods_pic.setAllRadius(ScreenUtils.dpToPx(4.0));
        // The image is loaded with the application context rather than the activity.
        ImageLoader.loadImage(context, storeGoodsBean.getImage(), item_recycler_goods_pic);
        // 视频标识显示
        if (storeGoodsBean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }
        // item_recycler_goods_name 商品标题显示
        String goodsName = storeGoodsBean.getTitle();
        item_recycler_goods_name.setText(goodsName);

        // tv_recycler_goods_coupon_value 券面额
        tv_recycler_goods_coupon_value.setText(PriceFormatter.format(storeGoodsBean.getCoupon_value()));

        // item_normal_recycler_tv_goods_price_tag 价格标签
        // tv_recycler_goods_price_1  价格
        String priceTag = storeGoodsBean.getPrice_tag();
        item_normal_recycler_tv_goods_price_tag.setText(priceTag);
        tv_recycler_goods_price_1.setText(PriceFormatter.format(storeGoodsBean.getPrice()));
        // tv_recycler_goods_price_original_remind 原价描述
        // tv_recycler_goods_price_original 原价
        if (storeGoodsBean.getIs_tmall() == 1) {
            tv_recycler_goods_price_original_remind.setText("天猫价");
        } else {
            tv_recycler_goods_price_original_remind.setText("淘宝价");
        }
        tv_recycler_goods_price_original.setText(PriceFormatter.format(storeGoodsBean.getOriginal_price()));
        // item_normal_recycler_tv_sale_num 销量
        String showSaleNum = PriceFormatter.format(PriceFormatter.convertSaleNum(storeGoodsBean.getSell_num()));
        item_normal_recycler_tv_sale_num.setText(showSaleNum);// 销量
    }
}
