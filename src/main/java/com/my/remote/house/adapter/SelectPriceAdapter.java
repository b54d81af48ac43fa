/*
 * List of HouseTypeBean names in which the row at index is highlighted with the select_true
 * background and red text. The other rows get a white background and text_69 text. setIndex moves
 * the highlight and redraws, and getIndex returns the current choice.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.house.bean.HouseTypeBean;

import java.util.List;

public class SelectPriceAdapter extends CommonAdapter<HouseTypeBean> {
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setIndex is called.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public SelectPriceAdapter(Context context, List<HouseTypeBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, HouseTypeBean item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.class_name);
        textView.setText(item.getName());
        // Both the background and the text color are set in each branch, so a reused row drops its
        // earlier highlight.
        if (position == index) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.text_69));
        }
    }
}
