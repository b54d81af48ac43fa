/*
 * Shows a list of bitmaps, one per row, setting each bitmap directly on the photo view.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.remote.R;

import java.util.List;

public class PhotoShowAdapter extends CommonAdapter<Bitmap>{

	public PhotoShowAdapter(Context context, List<Bitmap> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, Bitmap item, int position) {
		ImageView icon = viewHolder.getView(R.id.photo);
		icon.setImageBitmap(item);
		// The delect container is hidden on every row, whatever the bitmap.
		LinearLayout delect = viewHolder.getView(R.id.delect);
		delect.setVisibility(View.GONE);
	}

}
