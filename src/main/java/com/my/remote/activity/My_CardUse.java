/*
 * Lists the user's used coupons (request type "1") in a pull-to-refresh list. onCreateView shows
 * the loading view and sends the first request through my_dis_copImpl. The impl answers through
 * the my_dis_copListener callbacks, and my_dis_copsuccess reads the rows back from
 * orderImpl.getData(). The page counter is shared by every request: refresh resets it to 0,
 * load-more increments it, and the success handler uses it to choose between building a new
 * adapter and updating the existing one.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.My_Card_UseAdapter;
import com.my.remote.bean.CardBean;
import com.my.remote.dao.my_dis_copListener;
import com.my.remote.impl.my_dis_copImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * 我的优惠卷-->优惠已使用
 * 
 */
public class My_CardUse extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,
		my_dis_copListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private View view;
	private String type = "1";
	private my_dis_copImpl orderImpl;
	private ArrayList<CardBean> usedata;
	private My_Card_UseAdapter useAdapter;

	private int page = 0;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		orderImpl = new my_dis_copImpl();
		// The page value is sent as a string, so the first request asks for page "0".
		orderImpl.my_dis_cop(getActivity(), type, page+"", this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		return view;
	}

	@Override
	public void my_dis_copfail(String msg) {
		closeDialog();
		list.complete();
		onDone();
		ShowUtil.showToash(getActivity(), msg);
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				orderImpl.my_dis_cop(getActivity(), type,page+"", My_CardUse.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Both refresh and load-more wait 3000 ms before they change page or send the request.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page=0;
				orderImpl.my_dis_cop(getActivity(), type, page+"",
						My_CardUse.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				orderImpl.my_dis_cop(getActivity(), type, page+"",
						My_CardUse.this);
			}
		}, 3000);
	}

	@Override
	public void my_dis_copsuccess(String msg) {
		usedata = orderImpl.getData();
		// Page 0 needs a fresh adapter. Later pages hand the impl's current data to the existing
		// adapter, which exists only after a page-0 success.
		if(page ==0){
			useAdapter = new My_Card_UseAdapter(getActivity(), usedata);
			list.setAdapter(useAdapter);
		}else{
			useAdapter.onDataChange(usedata);
		}
		list.setPage(page);
		list.setmTotalItemCount(usedata.size());
		list.complete();
		onDone();
	}

}
