/*
 * Adapter that binds no data; each row shows only its layout, since convert is empty.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.view.View;

import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class LoveTeamMemberAdapter extends CommonAdapter<View> {
	public LoveTeamMemberAdapter(Context context, List<View> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, View item,int position) {
	}
}
