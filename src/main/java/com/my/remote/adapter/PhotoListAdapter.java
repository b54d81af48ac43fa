/*
 * Fills image-folder rows: the folder's first image goes to the picture through
 * ImageLoader.loadImageNoCache, and the folder's directory and image count go to two text views.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ImageFloder;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class PhotoListAdapter extends CommonAdapter<ImageFloder>{
	
	
	private Context context;
	public PhotoListAdapter(Context context, List<ImageFloder> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, ImageFloder item,int position) {
		ImageView img = viewHolder.getView(R.id.img);
		ImageLoader.loadImageNoCache(context, item.getFirstImagePath(), img);
		TextView path = viewHolder.getView(R.id.path);
		path.setText(item.getDir());
		TextView num = viewHolder.getView(R.id.num);
		// Appending an empty string turns the count into text, because an int passed to setText
		// would be read as a string resource id.
		num.setText(item.getCount()+"");		
	}

}
