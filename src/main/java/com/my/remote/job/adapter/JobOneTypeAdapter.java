/*
 * Lists JobBigTypeBean names with one selected position. The selected row gets a white background
 * with red text, and the others get select_true with text_69. setIndex changes the position and
 * redraws, and getIndex returns it.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.JobBigTypeBean;

import java.util.List;

public class JobOneTypeAdapter extends CommonAdapter<JobBigTypeBean> {
    private Context context;
    /**
     * Zero-based selected row, 0 until setIndex is called; a position outside the list leaves
     * every row unselected.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // notifyDataSetChanged makes convert run again for the visible rows, so their colours
        // follow the new index.
        notifyDataSetChanged();
    }

    public JobOneTypeAdapter(Context context, List<JobBigTypeBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, JobBigTypeBean item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.class_name);
        textView.setText(item.getName());
        if (position == index) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            textView.setTextColor(context.getResources().getColor(R.color.text_69));
        }
    }
}
