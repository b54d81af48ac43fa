/*
 * Binds MyServerBean rows into a list where at most one row shows a checked circle: the row whose
 * position equals the stored index. Each row also shows a title, a price with its unit, and a
 * discount figure.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyServerBean;

import java.util.List;

public class ShopSignSuccessAdapter extends CommonAdapter<MyServerBean> {
	/**
	 * Position of the selected row. The default -1 matches no position, so no row starts checked.
	 */
	private int index=-1;

	public ShopSignSuccessAdapter(Context context, List<MyServerBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	/**
	 * Stores the new selection and calls notifyDataSetChanged, so the previously checked row is
	 * redrawn unchecked.
	 */
	public void changeIndex(int index){
		this.index=index;
		notifyDataSetChanged();
	}


	@Override
	public void convert(ViewHolder viewHolder, MyServerBean item, int position) {
		ImageView img=viewHolder.getView(R.id.select);
		if(position==index){
			img.setImageResource(R.drawable.check_circle_true);
		}else{
			img.setImageResource(R.drawable.check_circle_false);
		}
		TextView titleName=viewHolder.getView(R.id.title_name);
		titleName.setText(item.getTitle());

		TextView price=viewHolder.getView(R.id.price);
		price.setText("¥" + item.getPrice() + "/" + item.getDanweiname());


		TextView zhekou=viewHolder.getView(R.id.zhekou);
		zhekou.setText(item.getZhekou()+"折");
	}
}
