/*
 * Shows DetailMessageBean entries as rows with a time and a message, marking only the first row
 * with the new_img icon.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.DetailMessageBean;

import java.util.List;

public class Service_Follow_upAdapter extends CommonAdapter<DetailMessageBean>{

	public Service_Follow_upAdapter(Context context, List<DetailMessageBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, DetailMessageBean item, int position) {
		TextView time = viewHolder.getView(R.id.time);
		ImageView new_img = viewHolder.getView(R.id.new_img);
		TextView content = viewHolder.getView(R.id.content);
		time.setText(item.getTst_time());
		content.setText(item.getTst_ms());

		// Only position 0 shows new_img and every later row hides it, so the mark depends on list
		// order, not on the bean's data.
		if (position == 0) {
			new_img.setVisibility(View.VISIBLE);
		} else {
			new_img.setVisibility(View.GONE);
		}
	}
}
