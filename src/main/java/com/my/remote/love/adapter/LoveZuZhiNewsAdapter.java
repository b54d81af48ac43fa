/*
 * Alternates two row styles by position parity; the View item itself is never read. Even rows show
 * the show layout and the single image, and hide the image grid, top_01 and tuijian_01. Odd rows
 * reverse that and give the grid a fresh ImageGridViewAdapter over a three-entry list.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.util.GridViewHeight;

import java.util.ArrayList;
import java.util.List;

public class LoveZuZhiNewsAdapter extends CommonAdapter<View> {
	private Context context;
	public LoveZuZhiNewsAdapter(Context context, List<View> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, View item,int position) {
		GridViewHeight img_grid=viewHolder.getView(R.id.img_grid);
		LinearLayout show=viewHolder.getView(R.id.show);
		TextView top_01=viewHolder.getView(R.id.top_01);
		TextView top_02=viewHolder.getView(R.id.top_02);
		TextView tuijian_01=viewHolder.getView(R.id.tuijian_01);
		TextView tuijian_02=viewHolder.getView(R.id.tuijian_02);
		ImageView img=viewHolder.getView(R.id.img);
		// One view is inflated and added three times, so the list holds three references to the
		// same object.
		View view1=LayoutInflater.from(context).inflate(R.layout.image_gridview_item, null);
		ArrayList<View> list=new ArrayList<View>();
		list.add(view1);
		list.add(view1);
		list.add(view1);
		// Rows 0, 2 and 4 take the first branch and rows 1, 3 and 5 the second; visibility is set
		// both ways so reused views always reach a consistent state.
		if (position%2==0) {
			img_grid.setVisibility(View.GONE);
			show.setVisibility(View.VISIBLE);
			top_01.setVisibility(View.GONE);
			tuijian_01.setVisibility(View.GONE);
			img.setVisibility(View.VISIBLE);
		}else {
			img_grid.setVisibility(View.VISIBLE);
			show.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			top_01.setVisibility(View.VISIBLE);
			tuijian_01.setVisibility(View.VISIBLE);
			// A new adapter is created on every odd-row bind rather than being reused.
			ImageGridViewAdapter adapter=new ImageGridViewAdapter(context, list, R.layout.image_gridview_item);
			img_grid.setAdapter(adapter);
		}

	}
}
