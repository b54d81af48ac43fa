/*
 * Lists the user's coupons of type 0 through my_dis_copImpl. The impl fetches a page and then
 * calls my_dis_copsuccess, which reads the list back from the impl with getData. Page 0 installs a
 * new My_CardAdapter, and later pages pass the impl's list to the existing adapter. Refresh and
 * load-more wait three seconds before setting page and repeating the request.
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
import com.my.remote.adapter.My_CardAdapter;
import com.my.remote.bean.CardBean;
import com.my.remote.dao.my_dis_copListener;
import com.my.remote.impl.my_dis_copImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class My_CardNO extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,my_dis_copListener {

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private my_dis_copImpl orderImpl;
	private My_CardAdapter adapter2;
	private ArrayList<CardBean> nodata;
	private String type="0";//状态 0 为获取未使用的 1 为使用
	private int page =0;//分页
	private View view;
	public My_CardNO() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		// Empty-list handling is attached once here, before the first request, rather than after
		// each load.
		ListViewUtil.ListViewEmpty(getActivity(),list);
		orderImpl=new my_dis_copImpl();
		orderImpl.my_dis_cop(getActivity(),type,""+page,this);
		list.setListViewMode(2);
		list.setOnRefreshListener(My_CardNO.this);
		return view;
	}
	@Override
	public void my_dis_copfail(String msg) {
		closeDialog();
		// complete() is called on failure as on success, so the list's refresh or load-more state
		// is ended either way.
		list.complete();
		onDone();
		ShowUtil.showToash(getActivity(),msg);
	}
	
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				// Retry repeats the request with the current type and page.
				orderImpl.my_dis_cop(getActivity(),type,""+page,My_CardNO.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler  handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page=0;
				orderImpl.my_dis_cop(getActivity(),type,""+page,My_CardNO.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				orderImpl.my_dis_cop(getActivity(),type,""+page,My_CardNO.this);
			}
		}, 3000);
	}

	@Override
	public void my_dis_copsuccess(String msg) {
		// The rows come from the impl, not from the callback argument. On later pages, whatever
		// list the impl returns goes to onDataChange, and its size becomes the total item count.
		nodata=orderImpl.getData();
		if (page==0) {
			adapter2=new My_CardAdapter(getActivity(), nodata);
			list.setAdapter(adapter2);
		}else {
			adapter2.onDataChange(nodata);
		}
		list.setPage(page);
		list.setmTotalItemCount(nodata.size());
		list.complete();
		onDone();
	}
	
	
}
