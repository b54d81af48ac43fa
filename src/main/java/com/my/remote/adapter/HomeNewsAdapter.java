/*
 * Binds news rows that show each item's title and one of two fixed images, chosen only by whether
 * the row position is even or odd.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.NewsBean;

import java.util.List;

public class HomeNewsAdapter extends CommonAdapter<NewsBean> {

	public HomeNewsAdapter(Context context, List<NewsBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder,NewsBean item,int position) {
		ImageView img = viewHolder.getView(R.id.img);
		TextView text = viewHolder.getView(R.id.text);
		text.setText(item.getTitle());
		// Even positions get news_china and odd ones news_english, so position 3 shows
		// news_english; both branches set an image, so a reused row never keeps its old one.
		if(position%2==0)
		{
			img.setImageResource(R.drawable.news_china);
		}
		else
		{
			img.setImageResource(R.drawable.news_english);
		}
	}
	

}
