/*
 * Binds HomeServerBean rows. The image is loaded through PictureLoad with the stored Context, then
 * the title, price, distance and shop name are set on their TextViews.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.HomeServerBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class HomeServerAdapterNew extends CommonAdapter<HomeServerBean> {

	private Context context;
	public HomeServerAdapterNew(Context context, List<HomeServerBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}
		
	@Override
	public void convert(ViewHolder viewHolder,HomeServerBean item,int position) {
			ImageView imageView = viewHolder.getView(R.id.img);
			PictureLoad.showImg(context, item.getImg(), imageView);
			TextView title = viewHolder.getView(R.id.title);
			title.setText(item.getMtp_title());
			TextView num = viewHolder.getView(R.id.num);
			// Price is shown as returned, without the label and unit text that HomeServerAdapter
			// adds.
			num.setText(item.getPrice());
			TextView juli = viewHolder.getView(R.id.juli);
			// Adds the unit directly, so 0.8 is shown as "0.8km".
			juli.setText(item.getJl()+"km");
			TextView shop_name = viewHolder.getView(R.id.shop_name);
			shop_name.setText(item.getShopname());
		}

}
