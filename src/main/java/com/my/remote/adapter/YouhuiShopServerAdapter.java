/*
 * Binds each discount-service record to one list row: a round icon, title, original price with its
 * unit, distance, a promo text and an expandable description. Tapping the detail view opens the
 * YouhuiServerDetail screen with the record's mtp_bh as the "mtp_bh" extra. Tapping the order view
 * hands mtp_bh and the price to the OrderServerListener supplied at construction, if there is one.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.YouhuiServerDetail;
import com.my.remote.bean.YouhuiShopServerBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.List;

public class YouhuiShopServerAdapter extends CommonAdapter<YouhuiShopServerBean>{
	private Context context;
	private OrderServerListener listener;
	public YouhuiShopServerAdapter(Context context, List<YouhuiShopServerBean> data,int mItemLayoutId,OrderServerListener listener) {
		super(context, data,mItemLayoutId);
		this.context=context;
		this.listener=listener;
	}
	
	@Override
	public void convert(ViewHolder viewHolder, final YouhuiShopServerBean item, int position) {
		//img
		CircularImage icon = viewHolder.getView(R.id.icon);
		PictureLoad.showImg(context, item.getImg() , icon);
		//title
		TextView title= viewHolder.getView(R.id.title);
		title.setText(item.getMtp_title());
		//原价
		TextView price= viewHolder.getView(R.id.price);
		// The price string is parsed as a double on every bind, so it must hold a number; a value
		// of zero or less hides the price view, for example "0" hides it and "35" shows
		// 原价35元/unit.
		price.setText("原价"+item.getPrice()+"元/"+item.getDanweiname());
		//是否需要隐藏价格
		if(Double.parseDouble(item.getPrice())<=0)
			price.setVisibility(View.GONE);
		else
			price.setVisibility(View.VISIBLE);
		//距离
		TextView juli= viewHolder.getView(R.id.juli);
		juli.setText(item.getJl());
		LinearLayout juli_show= viewHolder.getView(R.id.juli_show);
		// The distance text is still filled in, but its container is set to GONE on every row, so
		// distance never appears.
		juli_show.setVisibility(View.GONE);
		//youhui
		TextView youhui= viewHolder.getView(R.id.youhui);
		// Visibility is set in both branches because rows are recycled, and a view hidden for an
		// earlier item must be shown again.
		youhui.setText(item.getMtm_rem());
		//是否需要隐藏口令
		if(ShowUtil.isEmpty(item.getMtm_rem()))
			youhui.setVisibility(View.GONE);
		else
			youhui.setVisibility(View.VISIBLE);
		//描述信息
		ExpandTextView textView= viewHolder.getView(R.id.detail);
		textView.setText(item.getMtp_wms());
		//详情
		TextView xiangqing= viewHolder.getView(R.id.xiangqing);
		xiangqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,YouhuiServerDetail.class);
				intent.putExtra("mtp_bh", item.getMtp_bh());
				context.startActivity(intent);
			}
		});
		//order_server
		TextView orderServer= viewHolder.getView(R.id.order_server);
		orderServer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional; when it is null, order taps do nothing.
				if(listener!=null)
					listener.order(item.getMtp_bh(), item.getPrice());
			}
		});
	}
	
	/**
	 * Implemented by the host screen, which receives the tapped record's raw mtp_bh and price
	 * strings.
	 */
	public static interface OrderServerListener{
		public void order(String mtpBh,String price);
	}
}
