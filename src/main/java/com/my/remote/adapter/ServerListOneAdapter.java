/*
 * Shows a ServerListOne list by writing each entry's name into the row's class_name text view, a
 * name-only binding with no state.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerListOne;

import java.util.List;

public class ServerListOneAdapter extends CommonAdapter<ServerListOne> {

	public ServerListOneAdapter(Context context, List<ServerListOne> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerListOne item, int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());
	}

}
