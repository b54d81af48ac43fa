/*
 * Shows a ShareImg list as pictures, loading each image URL into the row's img_url view through
 * PictureLoad.showImg with the stored context; ShareAdapter uses it for multi-image grids.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.ShareImg;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ShareImageAdapter extends CommonAdapter<ShareImg> {

	private Context context;
	
	public ShareImageAdapter(Context context, List<ShareImg> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ShareImg item, int position) {
		ImageView imageView = viewHolder.getView(R.id.img_url);
		PictureLoad.showImg(context, item.getImgurl(), imageView);
	}

}
