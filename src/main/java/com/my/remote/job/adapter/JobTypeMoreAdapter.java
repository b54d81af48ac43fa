/*
 * Shows IdNameBean names and marks the row at the stored index through the view's selected state.
 * The look therefore comes from any state-dependent drawables or colours the item layout gives the
 * text view. onChangeIndex updates the index and redraws.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.IdNameBean;

import java.util.List;

public class JobTypeMoreAdapter extends CommonAdapter<IdNameBean> {
    private int index = 0;

    public JobTypeMoreAdapter(Context context, List<IdNameBean> data, int mItemLayoutId, int index) {
        super(context, data, mItemLayoutId);
        this.index = index;
    }

    public void onChangeIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, IdNameBean item, int position) {
        TextView text = (TextView) viewHolder.getView(R.id.text);
        // Selected is set to true or false on every bind so a recycled view drops the previous
        // row's selection.
        if (position == index) {
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }
        text.setText(item.getName());
    }
}
