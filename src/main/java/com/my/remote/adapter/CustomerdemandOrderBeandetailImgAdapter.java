/*
 * Binds each CustomerdemandOrderImg to the row's single ImageView by passing its image URL and the
 * stored context to PictureLoad.showImg; the row has no other views or listeners.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.CustomerdemandOrderImg;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class CustomerdemandOrderBeandetailImgAdapter extends
		CommonAdapter<CustomerdemandOrderImg> {
	/**
	 * Kept only for the image load in convert.
	 */
	private Context context;

	public CustomerdemandOrderBeandetailImgAdapter(Context context,
			List<CustomerdemandOrderImg> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, CustomerdemandOrderImg item,
			int position) {
		ImageView imageView = viewHolder.getView(R.id.img_url);
		PictureLoad.showImg(context, item.getImgurl(), imageView);

	}
}
