/*
 * Lists UnitBean entries as price units: each row's text view shows the unit name after a fixed 元/
 * prefix, so a unit named kg reads 元/kg.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.UnitBean;

import java.util.List;

public class UnitBeanAdapter extends CommonAdapter<UnitBean> {
	public UnitBeanAdapter(Context context, List<UnitBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}


	@Override
	public void convert(ViewHolder viewHolder, UnitBean item, int position) {
		TextView textView=viewHolder.getView(R.id.text);
		textView.setText("元/"+item.getName());

	}
}
