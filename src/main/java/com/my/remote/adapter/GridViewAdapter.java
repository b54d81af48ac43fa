/*
 * Shows each Lifebean as a single TextView that holds its name, centered in the grid cell.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Lifebean;

import java.util.List;

public class GridViewAdapter extends CommonAdapter<Lifebean> {

    public GridViewAdapter(Context context, List<Lifebean> data,
                           int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Lifebean item, int position) {
        TextView textView = viewHolder.getView(R.id.text);
        textView.setText(item.getName());
        // Gravity is set on every bind, so the centering does not depend on the row layout's own
        // setting.
        textView.setGravity(Gravity.CENTER);
    }
}
