/*
 * Shows each string of the list as the text of the row's R.id.content TextView.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class LoveTrackAdapter extends CommonAdapter<String> {

	public LoveTrackAdapter(Context context, List<String> data,int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, String item,int position) {
		// The layout passed in must contain R.id.content, or setText fails on a null view.
		TextView content=viewHolder.getView(R.id.content);
		content.setText(item);
	}
}
