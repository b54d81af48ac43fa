/*
 * Binds ServerShopBean items to list rows showing an image, title, content, time, deal count,
 * discount and a struck-through original price. A tap on the zhekou_show view passes the whole
 * item to the XiaDanListener given at construction, so the host screen decides what ordering
 * means.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class YourLoveAdapter extends CommonAdapter<ServerShopBean>{
	private Context context;
	private XiaDanListener listener;
	public YourLoveAdapter(Context context, List<ServerShopBean> data,int mItemLayoutId,XiaDanListener listener) {
		super(context, data,mItemLayoutId);
		this.context=context;
		this.listener=listener;
	}
	@Override
	public void convert(ViewHolder viewHolder, final ServerShopBean item, int position) {
		ImageView icon= viewHolder.getView(R.id.icon);
		TextView title= viewHolder.getView(R.id.title);
		TextView text= viewHolder.getView(R.id.text);
		TextView time= viewHolder.getView(R.id.time);
		TextView num= viewHolder.getView(R.id.num);
		PictureLoad.showImg(context, item.getImg(), icon);
		title.setText(item.getTitle());
		text.setText(item.getContent());
		// Both branches set visibility because recycled rows may still be GONE from an earlier
		// item; null or empty content hides the text view.
		if(TextUtils.isEmpty(item.getContent()))
			text.setVisibility(View.GONE);
		else
			text.setVisibility(View.VISIBLE);
		time.setText(item.getMsi_regtime());
		num.setText(item.getChengjiao());
		
		TextView zhekou= viewHolder.getView(R.id.zhekou);
		zhekou.setText(item.getZhekou());
		TextView yuanjia= viewHolder.getView(R.id.middle);
		yuanjia.setText("原价 ¥"+item.getPrice()+"/"+item.getDanweiname());
		// ORs the strike-through flag into the paint's existing flags, so flags already set on
		// that paint, such as anti-aliasing, are kept.
		yuanjia.getPaint().setFlags(yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		TextView zhekouShow= viewHolder.getView(R.id.zhekou_show);
		zhekouShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the tap is ignored.
				if(listener!=null)
					listener.onXiaDan(item);
			}
		});
	}
	
	public static interface XiaDanListener{
		public void onXiaDan(ServerShopBean serverShopBean);
	}
}
