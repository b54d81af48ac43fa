/*
 * Shows Item names in a single-column list with one highlighted row. setIndex stores the selected
 * position and redraws the list, and convert gives the row at that position the selected colors
 * and every other row the normal colors.
 */
package com.my.remote.presenter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.bean.Item;

import java.util.List;

public class JinDuAdpapter extends CommonAdapter<Item> {

    /**
     * Starts at 0, so the first row is highlighted until setIndex is called.
     */
    private int index;
    private Context context;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public JinDuAdpapter(Context context, List<Item> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, Item item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.class_name);
        textView.setText(item.getName());
        // Compares row positions, so after the data changes the highlight stays at the same
        // position, not on the same item.
        if (position == index) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.text_69));
        }
    }
}
