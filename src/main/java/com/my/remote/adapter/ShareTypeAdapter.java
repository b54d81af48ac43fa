/*
 * Shows TechangBean entries by writing each one's rlc_name value into the row's class_name text
 * view, and keeps no other state.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.TechangBean;

import java.util.List;

public class ShareTypeAdapter extends CommonAdapter<TechangBean>{

	public ShareTypeAdapter(Context context, List<TechangBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, TechangBean item, int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getRlc_name());
	}
}
