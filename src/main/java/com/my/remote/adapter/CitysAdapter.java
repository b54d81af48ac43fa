/*
 * Shows each Province's getName in the row's class_name text view, one province per row, with no
 * grouping or headers.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;

import java.util.List;

public class CitysAdapter extends CommonAdapter<Province> {
    public CitysAdapter(Context context, List<Province> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final Province item, final int position) {
        TextView class_name = viewHolder.getView(R.id.class_name);
        class_name.setText(item.getName());
    }
}
