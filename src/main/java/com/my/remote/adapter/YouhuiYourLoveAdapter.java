/*
 * Fills one row per LoveBean with a round image, title, content, promo text, deal count, original
 * price with unit and a registration time. It attaches no click handling and hides no view, so
 * empty fields simply show as empty text.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.LoveBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class YouhuiYourLoveAdapter extends CommonAdapter<LoveBean>{
	private Context context;
	public YouhuiYourLoveAdapter(Context context, List<LoveBean> data,int mItemLayoutId) {
		super(context, data,mItemLayoutId);
		this.context=context;
	}
	@Override
	public void convert(ViewHolder viewHolder, final LoveBean item, int position) {
		//img
		CircularImage icon = viewHolder.getView(R.id.icon);
		PictureLoad.showImg(context, item.getImg(), icon);
		//title
		TextView title= viewHolder.getView(R.id.title);
		title.setText(item.getTitle());
		//text
		TextView text= viewHolder.getView(R.id.text);
		text.setText(item.getContent());
		//youhui
		TextView youhui= viewHolder.getView(R.id.youhui);
		youhui.setText(item.getMtm_rem());
		//chengjiao
		TextView num= viewHolder.getView(R.id.num);
		num.setText(item.getChengjiao());
		//原价
		TextView price= viewHolder.getView(R.id.price);
		// For example, price "50" and unit "次" produce 原价 ¥50/次.
		price.setText("原价 ¥"+item.getPrice()+"/"+item.getDanweiname());
		//time
		TextView time= viewHolder.getView(R.id.time);
		time.setText(item.getMsi_regtime());
	}
	
}
