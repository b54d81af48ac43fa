/*
 * Binds ShareBean posts to feed rows with avatar, account, address, text, time and two counts. An
 * image area is chosen by the number of images, and a distance block is hidden when no distance is
 * given. Posts with several images get a nested ShareImageAdapter grid whose cells open
 * ShareDetail for the post.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ShareDetail;
import com.my.remote.bean.ShareBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class ShareAdapter extends CommonAdapter<ShareBean> {

	private Context context;
	
	public ShareAdapter(Context context, List<ShareBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, final ShareBean item, int position) {
		CircularImage icon = viewHolder.getView(R.id.img);
		TextView name = viewHolder.getView(R.id.name);
		TextView address = viewHolder.getView(R.id.address);
		ExpandTextView text = viewHolder.getView(R.id.text);
		TextView time = viewHolder.getView(R.id.time);
		TextView num = viewHolder.getView(R.id.num);
		TextView count = viewHolder.getView(R.id.count);
		ImageView img_one = viewHolder.getView(R.id.img_one);
		GridViewHeight grid_img = viewHolder.getView(R.id.grid_img);
		
		PictureLoad.showImg(context, item.getImg(), icon);
		name.setText(item.getAcct());
		address.setText(item.getAdr());
		text.setText(item.getSlc_rem());
		time.setText(item.getSlc_fbtime());
		num.setText(item.getSlc_fws());
		count.setText(item.getSlc_dzs());
		// The image count picks the layout: 0 hides both image views, 1 loads the single URL into
		// img_one, and 2 or more show the grid instead.
		if (item.getImglist().size() > 0) {
			if (item.getImglist().size() == 1) {
				PictureLoad.showImg(context, item.getImglist().get(0).getImgurl(), img_one);
				img_one.setVisibility(View.VISIBLE);
				grid_img.setVisibility(View.GONE); 
			} else if (item.getImglist().size() > 1) {
				img_one.setVisibility(View.GONE);
				grid_img.setVisibility(View.VISIBLE);
				ShareImageAdapter adapter = new ShareImageAdapter(context, item.getImglist(), R.layout.img_item);
				grid_img.setAdapter(adapter);
				// Keeping the grid unfocusable stops it from taking focus away from the enclosing
				// list row.
				grid_img.setFocusable(false);
				grid_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping any grid cell opens ShareDetail for the whole post and passes
						// the post's id under the "id" extra; the tapped position is not used.
						Intent intent = new Intent(context,ShareDetail.class);
						intent.putExtra("id", item.getId());
						context.startActivity(intent);
					}
				});
			}
		} else {
			img_one.setVisibility(View.GONE);
			grid_img.setVisibility(View.GONE);
		}
		
		LinearLayout julishow = viewHolder.getView(R.id.juli_show);
		// TextUtils.isEmpty is true for null or an empty string, so juli_show is hidden in both
		// cases.
		if (TextUtils.isEmpty(item.getJl())) {
			julishow.setVisibility(View.GONE);
		} else {
			julishow.setVisibility(View.VISIBLE);			
		}
		TextView jl = viewHolder.getView(R.id.jl);
		jl.setText(item.getJl());
	}

}
