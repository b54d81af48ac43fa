/*
 * Loads each ShareImg's image URL into the row's img_url view through PictureLoad.showImg, using
 * the context stored at construction, the same binding as ShareImageAdapter.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.ShareImg;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ShareImgAdapter extends CommonAdapter<ShareImg> {

	private Context context;
	public ShareImgAdapter(Context context, List<ShareImg> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ShareImg item, int position) {
		ImageView img = viewHolder.getView(R.id.img_url);
		PictureLoad.showImg(context, item.getImgurl(), img);
	}

}
