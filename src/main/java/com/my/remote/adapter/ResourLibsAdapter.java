/*
 * Binds ResourceBean entries to resource list rows. Address, name, category, counts, type name and
 * distance go to text views, and the picture loads through PictureLoad.showImg with the kept
 * context. Two badges and a grade icon are shown or hidden from item flags.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ResourceBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ResourLibsAdapter extends CommonAdapter<ResourceBean> {

	private Context context;
	
	public ResourLibsAdapter(Context context, List<ResourceBean> data,int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ResourceBean item,int position) {

		TextView adr = viewHolder.getView(R.id.address);
		TextView cat = viewHolder.getView(R.id.nametype);        // 客户需求类型
		TextView mrl_name = viewHolder.getView(R.id.name);
		TextView chengjiao = viewHolder.getView(R.id.successnuber);
		TextView good_er = viewHolder.getView(R.id.goodnumber);
		TextView mrl_kwords = viewHolder.getView(R.id.labelmessage);
		ImageView img = viewHolder.getView(R.id.img);

		ImageView mrl_grd_number = viewHolder.getView(R.id.mrl_grd_number);
		
		ImageView add_02 = viewHolder.getView(R.id.add_02);
		ImageView add_03 = viewHolder.getView(R.id.add_03);

		// A getXing value of exactly "0" hides add_02, and any other value shows it.
		if (item.getXing().equals("0")) {
			add_02.setVisibility(View.GONE);
		} else {
			add_02.setVisibility(View.VISIBLE);
		}
		// The same rule applies to add_03, driven by getMrl_sdt: "0" hides it and anything else
		// shows it.
		if (item.getMrl_sdt().equals("0")) {
			add_03.setVisibility(View.GONE);
		} else {
			add_03.setVisibility(View.VISIBLE);
		}

		adr.setText(item.getAdr());
		mrl_name.setText(item.getMrl_name());
		cat.setText(item.getCat());
		chengjiao.setText(item.getChengjiao());
		good_er.setText(item.getGood_er());
		mrl_kwords.setText(item.getTypename());
		PictureLoad.showImg(context, item.getImg(), img);

		// Grades 1 to 4 show the icon with the matching huiyuandengji drawable; for example, grade
		// 3 picks huiyuandengji_03. Grade 0 hides the icon, and any other grade changes nothing.
		switch (item.getMrl_grd()) {
		case 0:
			mrl_grd_number.setVisibility(View.GONE);
			break;
		case 1:
			mrl_grd_number.setVisibility(View.VISIBLE);
			mrl_grd_number.setImageResource(R.drawable.huiyuandengji_01);
			break;
		case 2:
			mrl_grd_number.setVisibility(View.VISIBLE);
			mrl_grd_number.setImageResource(R.drawable.huiyuandengji_02);
			break;
		case 3:
			mrl_grd_number.setVisibility(View.VISIBLE);
			mrl_grd_number.setImageResource(R.drawable.huiyuandengji_03);
			break;
		case 4:
			mrl_grd_number.setVisibility(View.VISIBLE);
			mrl_grd_number.setImageResource(R.drawable.huiyuandengji_04);
			break;
		default:
			break;
		}
		TextView jl = viewHolder.getView(R.id.jl);
		jl.setText(item.getJl());

	}

}
