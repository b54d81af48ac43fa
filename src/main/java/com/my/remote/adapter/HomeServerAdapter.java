/*
 * Binds each YouhuiServerListBean into a service row. The round icon is loaded from the item's
 * image through PictureLoad, then the title, price line, distance and remark text are filled in.
 * The booking view is hidden on every row.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.YouhuiServerListBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class HomeServerAdapter extends CommonAdapter<YouhuiServerListBean> {


	/**
	 * Kept so convert can hand a Context to PictureLoad.showImg.
	 */
	private Context context;
	public HomeServerAdapter(Context context, List<YouhuiServerListBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder,YouhuiServerListBean item,int position) {
			CircularImage icon = viewHolder.getView(R.id.icon);
			PictureLoad.showImg(context, item.getImg(), icon);
			TextView title = viewHolder.getView(R.id.title);
			title.setText(item.getMtp_title());
			TextView price = viewHolder.getView(R.id.price);
			// Joins the fixed label, price and unit, so price 30 with unit 次 gives "原价30元/次".
			price.setText("原价"+item.getPrice()+"元/"+item.getDanweiname());
			TextView juli = viewHolder.getView(R.id.juli);
			// Appends the unit with no space, so 2.5 becomes "2.5km".
			juli.setText(item.getJl()+"km");
			TextView youhui = viewHolder.getView(R.id.youhui);
			youhui.setText(item.getMtm_rem());
			TextView order_server = viewHolder.getView(R.id.order_server);// 预约服务
			// Hidden whatever the item holds, so no row in this list offers booking.
			order_server.setVisibility(View.GONE);
		}

}
