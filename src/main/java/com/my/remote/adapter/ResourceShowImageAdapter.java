/*
 * Shows a NewsImageBean list as images, loading each bean's image URL into the row's img_url view
 * through PictureLoad.showImg with the context saved in the constructor.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.NewsImageBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ResourceShowImageAdapter extends CommonAdapter<NewsImageBean>{

	private Context context;
	
	public ResourceShowImageAdapter(Context context, List<NewsImageBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, NewsImageBean item, int position) {
		ImageView img = viewHolder.getView(R.id.img_url);
		PictureLoad.showImg(context, item.getImgurl(), img);
	}

}
