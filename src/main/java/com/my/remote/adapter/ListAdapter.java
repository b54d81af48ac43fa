/*
 * Binds tracking entries: each ListBean's time goes into zhuizong_time and its description into
 * zhuizong_content, with no formatting.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ListBean;

import java.util.List;

public class ListAdapter extends CommonAdapter<ListBean> {
	public ListAdapter(Context context, List<ListBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}
	
	@Override
	public void convert(ViewHolder viewHolder,ListBean item,int position) {
			TextView time = viewHolder.getView(R.id.zhuizong_time);
			TextView content = viewHolder.getView(R.id.zhuizong_content);
			time.setText(item.getSsp_time());
			content.setText(item.getSsp_ms());
		}

}
