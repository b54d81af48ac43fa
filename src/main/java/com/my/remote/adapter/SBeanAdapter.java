/*
 * Writes each SBean's name into the class_name text view of its row, and the adapter keeps no
 * state of its own.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SBean;

import java.util.List;

public class SBeanAdapter extends CommonAdapter<SBean>{

	public SBeanAdapter(Context context, List<SBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, SBean item, int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());
	}

}
