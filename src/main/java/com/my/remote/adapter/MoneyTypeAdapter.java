/*
 * Binds Item rows by showing the name and hiding the no view with GONE, which also removes its
 * space from the layout.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Item;

import java.util.List;

public class MoneyTypeAdapter extends CommonAdapter<Item> {

    public MoneyTypeAdapter(Context context, List<Item> data,
                            int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Item item, int position) {
        TextView name = viewHolder.getView(R.id.name);
        TextView no = viewHolder.getView(R.id.no);
        name.setText(item.getName());
        no.setVisibility(View.GONE);
    }

}
