/*
 * Inflates love_fragmentshijian02, injects its ListViewHeight and fills data with item views; it
 * makes no network request.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveSendQiuZhuAdapter;
import com.my.remote.util.ListViewHeight;

import java.util.ArrayList;

public class LoveBangBangShijianFragment02 extends BaseLoveFragment {
	private View view;
	@ViewInject(R.id.list)
	private ListViewHeight list;
	private LoveSendQiuZhuAdapter adapter;
	private ArrayList<View> data;
	@Override

	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.love_fragmentshijian02, null);
		ViewUtils.inject(this, view);
		initdata();
		return view;
	}

	private void initdata() {
		data = new ArrayList<>();
		// A single love_qiuzhu_item view is inflated and added four times, so data holds four
		// references to one object. This local name hides the view field.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.love_qiuzhu_item, null);
		data.add(view);
		data.add(view);
		data.add(view);
		data.add(view);
	}
}
