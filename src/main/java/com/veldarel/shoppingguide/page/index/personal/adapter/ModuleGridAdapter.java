package com.veldarel.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.data.remote.bean.ModuleItem;
import com.veldarel.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/** Module cells of the me tab: picture and title. */
public class ModuleGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ModuleItem> items;

    public ModuleGridAdapter(Context context, List<ModuleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModuleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_personal_module, parent, false);
        ModuleItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_module_title)).setText(item.getTitle());
        ImageLoader.loadImage(context, item.getImage(), (ImageView) view.findViewById(R.id.img_module_pic));
        return view;
    }
}
