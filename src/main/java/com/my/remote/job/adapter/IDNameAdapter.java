/*
 * Lists IdNameBean names and highlights the row at one selected position with the select_true
 * background and red text, while every other row gets a white background and text_69 text.
 * setIndex stores a new position and redraws the list, and getIndex reports the current one.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.IdNameBean;

import java.util.List;

public class IDNameAdapter extends CommonAdapter<IdNameBean> {
    private Context context;
    /**
     * Zero-based selected row, 0 by default, so the first row starts highlighted; a value outside
     * the list matches no row and leaves every row plain.
     */
    private int index;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public IDNameAdapter(Context context, List<IdNameBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder viewHolder, IdNameBean item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.class_name);
        textView.setText(item.getName());
        // Both colours are set in both branches because convert runs on recycled views that may
        // still show an earlier highlight.
        if(position==index){
            textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.text_69));
        }

    }
}
