/*
 * Shows plain strings, one per row, each set directly as the text of the row's name view. No
 * formatting or click handling is applied.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;

import java.util.List;

public class YouhuiDetailAdapter extends CommonAdapter<String> {

    public YouhuiDetailAdapter(Context context, List<String> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        TextView name=viewHolder.getView(R.id.name);
         name.setText(item);
    }

}
