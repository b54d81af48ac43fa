/*
 * Shows each Province in the list by writing its name into the row's class_name text view, with no
 * other binding or state.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;

import java.util.List;

public class ProvinceAdapter extends CommonAdapter<Province>{

	public ProvinceAdapter(Context context, List<Province> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, Province item, int position) {
		TextView class_name = viewHolder.getView(R.id.class_name);
		class_name.setText(item.getName());
		
	}

}
