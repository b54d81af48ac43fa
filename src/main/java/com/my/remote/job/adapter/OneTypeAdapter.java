/*
 * Lists JobBigTypeBean names, painting the row at the chosen index white_f5 and every other row
 * white. The starting index comes from the constructor. OnChangeInedx replaces it and calls
 * notifyDataSetChanged, so the visible rows are bound again with the new colours.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.JobBigTypeBean;

import java.util.List;

public class OneTypeAdapter extends CommonAdapter<JobBigTypeBean> {
    private Context context;
    private int index = 0;// 选中条目

    public OneTypeAdapter(Context context, List<JobBigTypeBean> data, int mItemLayoutId, int index) {
        super(context, data, mItemLayoutId);
        this.index = index;
        this.context = context;
    }

    public void OnChangeInedx(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, JobBigTypeBean item, int position) {

        TextView textView = (TextView) viewHolder.getView(R.id.text);
        textView.setText(item.getName());
        // Row position is compared with index, so an index of -1 or one past the end leaves every
        // row white; both branches set the colour to overwrite what a recycled view still shows.
        if (position == index) {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white_f5));
        } else {
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
