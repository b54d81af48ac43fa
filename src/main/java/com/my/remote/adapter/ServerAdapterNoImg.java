/*
 * Binds SecondServerBean entries the same way as ServerAdapter, writing only each bean's name into
 * the row's text view.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SecondServerBean;

import java.util.List;

public class ServerAdapterNoImg extends CommonAdapter<SecondServerBean>{
	
	public ServerAdapterNoImg(Context context, List<SecondServerBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, SecondServerBean item,int position) {
		TextView text = viewHolder.getView(R.id.text);
		text.setText(item.getName());

	}

}
