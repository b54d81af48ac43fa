/*
 * Shows a banner rolling through two local drawables above a list of five news item entries.
 * onCreateView injects the list, adds the banner as a header, then attaches the adapter. onResume
 * and onPause start and stop the banner's rolling so it pages only while the fragment is visible.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveNewsAdapter;
import com.my.remote.love.util.BannerViewPage;

import java.util.ArrayList;
import java.util.List;

public class LoveOldLifeFragment extends BaseLoveFragment {

	private View view;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;

	private ArrayList<View> arrayList;

	private LoveNewsAdapter adapter;

	BannerViewPage banner;

	private List<Integer> bannners;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.love_news_fragment, null);
		ViewUtils.inject(this, view);
		initBanner();
		return view;
	}

	private void initBanner() {
		banner = new BannerViewPage(getActivity());
		bannners = new ArrayList<Integer>();
		bannners.add(R.drawable.banner_01);
		bannners.add(R.drawable.banner_02);
		banner.setImgLocalData(bannners);
		// The header is added before setAdapter, so it is in place when the adapter is attached.
		list.addHeaderView(banner);
		arrayList = new ArrayList<View>();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.love_news_item, null);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		arrayList.add(view);
		// All five entries reference the same inflated View.
		adapter = new LoveNewsAdapter(getActivity(), arrayList,
				R.layout.love_news_item);
		list.setAdapter(adapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Created in onCreateView, which always runs before onPause, so banner is set here.
		banner.stopRoll();
	}

	@Override
	public void onResume() {
		super.onResume();
		banner.startRoll();
	}

}
