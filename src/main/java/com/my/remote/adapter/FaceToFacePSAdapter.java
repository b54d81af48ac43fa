/*
 * Fills one coupon-style row per SongCardBean: convert copies the item's value, spending
 * threshold, shop name, coupon name and validity range into five TextViews looked up through the
 * ViewHolder, while the constructor only hands context, data and row layout to CommonAdapter.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SongCardBean;

import java.util.List;

public class FaceToFacePSAdapter extends CommonAdapter<SongCardBean> {
	public FaceToFacePSAdapter(Context context, List<SongCardBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, SongCardBean item, int position) {
		TextView moneynum = viewHolder.getView(R.id.moneynum);
		TextView lijiannum = viewHolder.getView(R.id.lijiannum);
		TextView shopname = viewHolder.getView(R.id.shopname);
		TextView shopyhquan = viewHolder.getView(R.id.shopyhquan);
		TextView time = viewHolder.getView(R.id.time);
		moneynum.setText(item.getSic_val());
		// Builds the threshold text around the money value, so a money of 100 shows 满100立减.
		lijiannum.setText("满" + item.getMoney() + "立减");
		shopname.setText(item.getShopname());
		shopyhquan.setText(item.getSic_name());
		// The validity line joins start and end as 有效期<start>至<end>, with both values taken
		// unchanged from the bean.
		time.setText("有效期" + item.getSic_ktime() + "至" + item.getSic_etime());
	}
}
