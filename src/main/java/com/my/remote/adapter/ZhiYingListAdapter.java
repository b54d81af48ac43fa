/*
 * Fills each row with an item's image, title and rem text, loading the image through
 * ImageLoader.loadImageNoCache with the adapter's context.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ZhiYingBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class ZhiYingListAdapter extends CommonAdapter<ZhiYingBean> {
	/**
	 * Holds the same list reference that is passed to the base class.
	 */
	private List<ZhiYingBean> arrayList;
	private Context context;
	public ZhiYingListAdapter(Context context, List<ZhiYingBean> data,int mItemLayoutId) {
		super(context, data,mItemLayoutId);
		this.context=context;
		this.arrayList=data;
	}
	@Override
	public void convert(ViewHolder viewHolder, ZhiYingBean item, int position) {
		///img
		ImageView img=viewHolder.getView(R.id.img);
		ImageLoader.loadImageNoCache(context, item.getImg(), img);
		///title
		TextView titles=viewHolder.getView(R.id.titles);
		titles.setText(item.getTitle());
		///rem
		TextView fanwei=viewHolder.getView(R.id.fanwei);
		fanwei.setText(item.getRem());
	}
}
