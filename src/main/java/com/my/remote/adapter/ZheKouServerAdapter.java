/*
 * Shows discounted services as rows of name, original price with unit drawn struck through, and
 * the discount text. The adapter keeps no state of its own and adds no click handling.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyZhekouServerBean;

import java.util.List;

public class ZheKouServerAdapter extends CommonAdapter<MyZhekouServerBean> {

	public ZheKouServerAdapter(Context context, List<MyZhekouServerBean> data,int mItemLayoutId) {
		super(context, data,mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, MyZhekouServerBean item, int position) {
		//server_name
		TextView serverName= viewHolder.getView(R.id.server_name);
		serverName.setText(item.getTitle());
		//middle
		TextView middle= viewHolder.getView(R.id.middle);
		middle.setText("原价 ¥"+item.getPrice()+"/"+item.getDanweiname());
		// Adding the flag with OR leaves the other paint flags in place, and setting it on each
		// bind keeps recycled rows consistent.
		middle.getPaint().setFlags(middle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		//zhekou
		TextView zhekou= viewHolder.getView(R.id.zhekou);
		zhekou.setText(item.getZhekou());
	}
	
}
