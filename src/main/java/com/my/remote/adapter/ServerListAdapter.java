/*
 * Binds ServerShopBean entries to service list rows. The picture loads through
 * PictureLoad.showImg, then title, msi_aut type, address, fanwei, distance and registration time
 * are set as text, and two badge images are toggled from msi_lev and user_add.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ServerListAdapter extends CommonAdapter<ServerShopBean>{

	private Context context;
	public ServerListAdapter(Context context, List<ServerShopBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ServerShopBean item, int position) {
		ImageView img = viewHolder.getView(R.id.img);
		TextView titles = viewHolder.getView(R.id.titles);
		TextView leixing = viewHolder.getView(R.id.leixing);
		TextView address = viewHolder.getView(R.id.address);
		TextView fanwei = viewHolder.getView(R.id.fanwei);
		TextView jl = viewHolder.getView(R.id.jl);
		
		PictureLoad.showImg(context, item.getImg(), img);
		titles.setText(item.getTitle());
		leixing.setText(item.getMsi_aut());
		address.setText(item.getAddress());
		fanwei.setText(item.getFanwei());
		jl.setText(item.getJl());
		
		TextView time = viewHolder.getView(R.id.time);
		time.setText(item.getMsi_regtime());
		
		ImageView youhui_show = viewHolder.getView(R.id.youhui_show);
		// Only an msi_lev of 2 shows youhui_show; a value such as 1 or 3 hides it.
		if (item.getMsi_lev() == 2) {
			youhui_show.setVisibility(View.VISIBLE);
		} else {
			youhui_show.setVisibility(View.GONE);
		}
		ImageView qianyue_show = viewHolder.getView(R.id.qianyue_show);
		// qianyue_show appears only when user_add is the string "1". Both branches set visibility,
		// so the result does not depend on the row's earlier state.
		if (item.getUser_add().equals("1")) {
			qianyue_show.setVisibility(View.VISIBLE);
		} else {
			qianyue_show.setVisibility(View.GONE);
		}	
	}
	

}
