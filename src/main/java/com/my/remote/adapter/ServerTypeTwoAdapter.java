/*
 * Lists ServerTypeTwo names and colours red the row whose id equals the stored positionId, with
 * all other rows in text_69. setIndex swaps the id and redraws.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerTypeTwo;

import java.util.List;

public class ServerTypeTwoAdapter extends CommonAdapter<ServerTypeTwo> {
	
	private Context context;
	/**
	 * Holds an item id rather than a position, so the red row follows the matching item wherever
	 * it sits in the list.
	 */
	private String positionId = "";

	

	public ServerTypeTwoAdapter(Context context, List<ServerTypeTwo> data,
			int mItemLayoutId, String positionId) {
		super(context, data, mItemLayoutId);
		this.context = context;
		this.positionId = positionId;
	}
	

	public void setIndex(String positionId) {
		this.positionId = positionId;
		notifyDataSetChanged();
	}


	@Override
	public void convert(ViewHolder viewHolder, ServerTypeTwo item, int position) {
		
		TextView textView = viewHolder.getView(R.id.class_name);
		textView.setText(item.getName());
		
		if (item.getId().equals(positionId)) {
			textView.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.text_69));
		}
	}

}
