/*
 * Lists help entries as numbered question-and-answer rows, writing each HelpBean's name and answer
 * beside a running number.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.HelpBean;

import java.util.List;

public class HelpAdapter extends CommonAdapter<HelpBean> {

    public HelpAdapter(Context context, List<HelpBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, HelpBean item, int position) {
        TextView num = viewHolder.getView(R.id.num);
        TextView name = viewHolder.getView(R.id.name);
        TextView answer = viewHolder.getView(R.id.answer);
        // The number starts at one, so position 0 shows 1; the empty-string prefix turns the int
        // into text, since setText with a bare int would treat it as a resource id.
        num.setText("" + (position + 1));
        name.setText(item.getName());
        answer.setText(item.getAnswer());
    }
}
