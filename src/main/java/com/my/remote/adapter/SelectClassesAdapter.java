package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Item;

import java.util.List;

/**
 * Plain choices (id, name) in the drop-down list, one name per row (same row as the district
 * list beside it).
 */
public class SelectClassesAdapter extends CommonAdapter<Item> {

    public SelectClassesAdapter(Context context, List<Item> data) {
        super(context, data, R.layout.classes_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, Item item, int position) {
        TextView class_name = viewHolder.getView(R.id.class_name);
        class_name.setText(item.getName());
    }
}
