/*
 * Gives every row's join image a click handler that opens LoveJoinTeam; the row's View item and
 * position are not read.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.LoveJoinTeam;

import java.util.List;

public class LoveTeamAdapter extends CommonAdapter<View> {
	private Context context;
	public LoveTeamAdapter(Context context, List<View> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, View item,int position) {
		ImageView join=viewHolder.getView(R.id.join);
		// Rows whose layout lacks R.id.join get no handler instead of failing on a null view.
		if (join!=null) {
			join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, LoveJoinTeam.class));
				}
			});
		}
	}
}
