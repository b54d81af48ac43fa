/*
 * Fills rows of a ServerListTwo list by setting the class_name text view to each entry's name, and
 * nothing else is bound.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerListTwo;

import java.util.List;

public class ServerListTwoAdapter extends CommonAdapter<ServerListTwo> {

	public ServerListTwoAdapter(Context context, List<ServerListTwo> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerListTwo item, int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());
	}

}
