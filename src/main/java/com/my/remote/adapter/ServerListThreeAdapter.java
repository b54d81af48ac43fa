/*
 * Fills rows of a ServerListThree list with each entry's name in the class_name text view, keeping
 * no selection or other state.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerListThree;

import java.util.List;

public class ServerListThreeAdapter extends CommonAdapter<ServerListThree>{

	public ServerListThreeAdapter(Context context, List<ServerListThree> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerListThree item,
			int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());
	}
	

}
