/*
 * Fills one row of a rental listing list: community name, rent, cached image, area with a
 * square-metre suffix, room count with a room suffix, and title. Two buttons on the row open
 * separate screens to refresh or pin the listing. Both pass type "1", the listing's rh_bh as
 * tuiguang_id, and a screen title.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;
import com.my.remote.bean.fbZufanglistBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class FBZufanglistAdapter extends CommonAdapter<fbZufanglistBean> {
	private Context context;

	public FBZufanglistAdapter(Context context, List<fbZufanglistBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	/**
	 * item is final so both click listeners can read its rh_bh when tapped, after convert has
	 * returned.
	 */
	@Override
	public void convert(ViewHolder viewHolder, final fbZufanglistBean item,
			int position) {
		// 名称
		TextView name = viewHolder.getView(R.id.name);
		name.setText(item.getRh_community());
		// 价格
		TextView money = viewHolder.getView(R.id.money);
		money.setText(item.getRh_rental());
		// 图片
		ImageView img = viewHolder.getView(R.id.img);
		ImageLoader.loadImageHaveCache(context, item.getImage(), img);
		// 面积
		TextView rh_area = viewHolder.getView(R.id.area);
		// Suffixes are appended to the raw strings. For example, area "85" shows as 85m², and room
		// "2" shows as 2 followed by the room character.
		rh_area.setText(item.getRh_area() + "m²");
		// 室数
		TextView rh_room = viewHolder.getView(R.id.shinumber);
		rh_room.setText(item.getRh_room() + "室");
		// 标题
		TextView texttitle = viewHolder.getView(R.id.title);
		texttitle.setText(item.getTitle());

		TextView zhiding = viewHolder.getView(R.id.zhiding);
		TextView shuaxin = viewHolder.getView(R.id.shuaxin);
		shuaxin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ZuFangShuaXin.class);
				intent.putExtra("type", "1");
				// The two buttons' extras differ only in the title; the target activity decides
				// what is done with the same id.
				intent.putExtra("tuiguang_id", item.getRh_bh());

				intent.putExtra("title", "租房刷新");
				context.startActivity(intent);
			}
		});
		zhiding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ZuFangZhiDing.class);
				intent.putExtra("type", "1");
				intent.putExtra("tuiguang_id", item.getRh_bh());
				intent.putExtra("title", "租房置顶");
				context.startActivity(intent);
			}
		});
	}
}
