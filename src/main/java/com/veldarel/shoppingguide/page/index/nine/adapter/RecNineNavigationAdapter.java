/*
 * Recycler adapter for the 9.9 tab's navigation grid, fed by IndexNinePresenter with the
 * "nine/navigation" items. Each bind sets the title, loads the picture through ImageLoader, and
 * sets a click listener. That listener starts NineGatherGoodsListActivity with the item's title
 * and tag as extras. NineGatherPresenter later reads "intent_tag" to query its goods.
 */
package com.veldarel.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.bean.NineNavBean;
import com.veldarel.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

import java.util.List;

// The 9.9 tab's navigation items: picture and title; a tap opens the item's gather list.
public class RecNineNavigationAdapter extends RecyclerView.Adapter<RecNineNavigationAdapter.NavVH> {
    private final Activity activity;
    private final List<NineNavBean> items;

    public RecNineNavigationAdapter(Activity activity, List<NineNavBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public NavVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavVH(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavVH holder, int position) {
        final NineNavBean item = items.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.loadImage(activity, item.getImage(), holder.pic);
        // A new listener is set on every bind because recycled holders move between items, and
        // each listener captures the item of its own bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                // These extra keys must match what the gather screen reads; "intent_tag" becomes
                // the tag parameter of its goods request.
                intent.putExtra("intent_title", item.getTitle());
                intent.putExtra("intent_tag", item.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the picture and title views, found once per inflated item layout, so binds skip
     * findViewById.
     */
    static class NavVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;

        NavVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_nine_nav_pic);
            title = (TextView) itemView.findViewById(R.id.item_nine_nav_title);
        }
    }
}
