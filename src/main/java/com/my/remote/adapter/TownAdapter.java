/*
 * Binds a list of Town items to rows whose only filled view is class_name, set to the town's name.
 * The row position plays no part in the binding.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Town;

import java.util.List;

public class TownAdapter extends CommonAdapter<Town> {

	public TownAdapter(Context context, List<Town> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, Town item, int position) {
		TextView class_name=viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());

	}

}
