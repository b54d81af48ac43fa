/*
 * Lists JobSmellTypeBean names and marks in red the item whose id equals positionId, with text_69
 * for the rest. Because selection is matched by id rather than by row position, it stays with the
 * item if the list order changes. setIndex replaces the id and redraws.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.JobSmellTypeBean;

import java.util.List;

public class JobTwoTypeAdapter extends CommonAdapter<JobSmellTypeBean> {
    private Context context;
    /**
     * Id of the marked item, replaced by the constructor argument and later by setIndex.
     */
    private String positionId = "";

    public JobTwoTypeAdapter(Context context, List<JobSmellTypeBean> data, int mItemLayoutId, String positionId) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.positionId = positionId;
    }

    public void setIndex(String positionId) {
        this.positionId = positionId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, JobSmellTypeBean item, int position) {
        TextView textView = (TextView) viewHolder.getView(R.id.class_name);
        textView.setText(item.getName());
        // item.getId() is the receiver of equals, so a null positionId matches no item. Only the
        // text colour changes; the background is left as the layout sets it.
        if (item.getId().equals(positionId)) {
            textView.setTextColor(context.getResources().getColor(R.color.red));

        } else {
            textView.setTextColor(context.getResources().getColor(R.color.text_69));
        }
    }
}
