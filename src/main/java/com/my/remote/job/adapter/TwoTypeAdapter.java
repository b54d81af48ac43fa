/*
 * Minimal adapter that puts each JobSmellTypeBean's name into the text view with id text. It holds
 * no state of its own and sets no styling.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.JobSmellTypeBean;

import java.util.List;

public class TwoTypeAdapter extends CommonAdapter<JobSmellTypeBean> {


    public TwoTypeAdapter(Context context, List<JobSmellTypeBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, JobSmellTypeBean item, int position) {

        // Nothing but the text is set, so a recycled row keeps its look from the layout alone.
        TextView textView = (TextView) viewHolder.getView(R.id.text);
        textView.setText(item.getName());
    }
}
