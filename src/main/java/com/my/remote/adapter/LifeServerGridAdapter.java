/*
 * Puts each ServerListThree's name into a cell's text view; LifeServerAdapter uses this for its
 * nested grids.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerListThree;

import java.util.List;

public class LifeServerGridAdapter extends CommonAdapter<ServerListThree> {
	public LifeServerGridAdapter(Context context, List<ServerListThree> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}
	
	@Override
	public void convert(ViewHolder viewHolder,ServerListThree item,int position) {
			TextView text = viewHolder.getView(R.id.text);
			text.setText(item.getName());
		}

}
