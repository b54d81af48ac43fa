/*
 * Lists ServerTypeOne names and highlights one row chosen by position. setIndex stores the
 * position and redraws, and convert paints that row white with red text and every other row
 * select_true with text_69 text.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerTypeOne;

import java.util.List;

public class ServerTypeOneAdapter extends CommonAdapter<ServerTypeOne> {

	private Context context;
	/**
	 * Starts at 0, so the first row is highlighted until setIndex is called.
	 */
	private int index ;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	public ServerTypeOneAdapter(Context context, List<ServerTypeOne> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerTypeOne item, int position) {
		TextView textView = viewHolder.getView(R.id.class_name);
		textView.setText(item.getName());
		if (position == index) {
			textView.setBackgroundColor(context.getResources().getColor(R.color.white));
			textView.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			textView.setBackgroundColor(context.getResources().getColor(R.color.select_true));
			textView.setTextColor(context.getResources().getColor(R.color.text_69));
		}
	}

}
