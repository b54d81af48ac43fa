/*
 * Lists SearchBean entries by putting each one's name into the row's text view, and nothing else
 * is bound.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchBean>{

	public SearchAdapter(Context context, List<SearchBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, SearchBean item, int position) {
		TextView text = viewHolder.getView(R.id.text);
		text.setText(item.getName());
	}

}
