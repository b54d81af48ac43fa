/*
 * Shows SecondServerBean entries by setting each row's text view to the bean's name, with no
 * images or selection state.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SecondServerBean;

import java.util.List;

public class ServerAdapter extends CommonAdapter<SecondServerBean>{

	public ServerAdapter(Context context, List<SecondServerBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, SecondServerBean item, int position) {
		TextView text = viewHolder.getView(R.id.text);
		text.setText(item.getName());	
	}
	

}
