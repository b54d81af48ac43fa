/*
 * A BaseAdapter that lists saved Alipay accounts, one row per Zhifubao entry, using the
 * view-holder pattern so each recycled row keeps its child views in its tag. For an entry with a
 * name, it sets a fixed label and logo and tints the row background with the logo's vibrant color,
 * which Palette computes asynchronously. It masks the account number and reports delete taps, by
 * position, to the onDeleListener passed in.
 */
package com.my.remote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Zhifubao;

import java.util.ArrayList;

public class ZhifubaoAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Zhifubao> list;
	private Zhifubao zhifubao;
	private Bitmap bitmap;
	private onDeleListener itemdele;
	public ZhifubaoAdapter(Context context,ArrayList<Zhifubao> list,onDeleListener itemdele) {
		super();
		this.context=context;
		this.list = list;
		this.itemdele=itemdele;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items before it are removed.
		return position;
	}

	@SuppressLint("NewApi") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are looked up only when a new row is inflated; a recycled convertView
		// already carries its ViewHolder as its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout params on the XML root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.zhifubao_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_no = (TextView) convertView.findViewById(R.id.tv_bk_number);
			holder.bg_zhifubao = (LinearLayout) convertView.findViewById(R.id.bg_zhifubao);
			holder.delect= (TextView) convertView.findViewById(R.id.delect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	 zhifubao = new Zhifubao();
	String name = list.get(position).getName();
	String num = list.get(position).getNo();
		// When the name is null, the label, logo and background keep whatever the recycled row
		// last showed.
		if(name!=null){
			holder.tv_name.setText("支付宝");
			  holder.img.setImageResource(R.drawable.alipay_img_01);
			  holder.img.setImageAlpha(190);
			  // The logo is decoded again on every bind so Palette has a bitmap to sample.
			  bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.alipay_img_01);
			  setMainColor(holder.bg_zhifubao, bitmap);
		}
		// show only the last three characters of the account (before the domain for e-mail accounts)
		if(num.indexOf("@") > 0){
			String domain = num.substring(num.indexOf("@"), num.length());
				String account = num.substring(0, num.indexOf("@"));
				String lastThree = num.substring(Math.max(0, account.length() - 3), account.length());
				holder.tv_no.setText(lastThree+domain);
		}else{
			// Math.max(0, ...) keeps short numbers whole, so "12" stays "12" while "123456789"
			// shows "789".
			holder.tv_no.setText( num.substring(Math.max(0, num.length() - 3), num.length()));
		}
		holder.delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// position is final, so each row's click reports the index that row was bound
					// with.
					if(itemdele!=null)
						itemdele.onDeleIem(position);
			}
		});
		return convertView;

	}
	
	
	
	
	
/**
 * If no vibrant swatch is found the background is left as it was; otherwise it gets that color at
 * alpha 190 of 255. The callback arrives later and may hit a row rebound to another item, but the
 * color comes from the same fixed logo either way.
 */
private void setMainColor(final LinearLayout bg_zhifubao, Bitmap bitmap) {
	Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
		@Override
		public void onGenerated(Palette palette) {
				// Palette的部分
		Palette.Swatch vibrant = palette.getVibrantSwatch();
		if (vibrant != null) {
		bg_zhifubao.setBackgroundColor(vibrant.getRgb());
		bg_zhifubao.getBackground().setAlpha(190);
		}
		}
	});
	
}
 /**
  * Inner class holding one row's child views, stored in that row's tag.
  */
 class ViewHolder {
	 LinearLayout bg_zhifubao;
	ImageView img;
	TextView tv_name;
	TextView tv_no;
	TextView delect;

}
/**
 * Implemented by the owner; receives the list position of the account whose delete view was
 * tapped.
 */
public interface  onDeleListener {

	public void onDeleIem(int position);

}
 
}
