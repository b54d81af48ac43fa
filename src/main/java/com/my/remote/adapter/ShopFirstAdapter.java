/*
 * Lists FirstServerBean names and marks one row as selected; setIndex stores the chosen position
 * and redraws the list.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.FirstServerBean;

import java.util.List;

public class ShopFirstAdapter extends CommonAdapter<FirstServerBean> {

	/**
	 * A value of -1 matches no position, since positions start at 0, so no row is selected at
	 * first.
	 */
	private int index = -1;
	
	
	
	public ShopFirstAdapter(Context context, List<FirstServerBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public void convert(ViewHolder viewHolder, FirstServerBean item, int position) {
		
		TextView textView = viewHolder.getView(R.id.text);
		textView.setText(item.getName());
		
		if (index == position) {
			textView.setSelected(true);
		} else {
			textView.setSelected(false);
		}
		
	}
}
