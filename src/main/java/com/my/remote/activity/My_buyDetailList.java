/*
 * Shows one tab of the user's purchase list, loaded through buy_share_listImpl with a type chosen
 * from the hosting My_buyTab. The fragment also registers a MybuyReceiver, so a
 * MybuyReceiver.ACTION broadcast, such as the one MybuyListDelect sends after a delete, reloads
 * page 0 through onupData. The page counter is shared by the first load, refresh, load-more, retry
 * and reload. The success callback uses it to choose between a new adapter and an update.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.MyBuyAdapter;
import com.my.remote.bean.MyBuyBean;
import com.my.remote.dao.Buy_share_listListener;
import com.my.remote.impl.buy_share_listImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class My_buyDetailList extends BaseFragment implements
		RefreshSwipeMenuListView.OnRefreshListener, Buy_share_listListener ,MybuyReceiver.MybuyReceiverListener{
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private View view;
	private String type;
	private int page = 0;
	private buy_share_listImpl listImpl;
	private MyBuyAdapter adapter;
	private Intent intent;
	private MybuyReceiver receiver;
	/**
	 * Tab index copied from My_buyTab.num in onAttach; it decides type.
	 */
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		listImpl = new buy_share_listImpl();
		listImpl.buy_share_list(getActivity(),page+"", type, this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		// Registered on the activity, so it is unregistered from the activity in onDestroy.
		receiver = new MybuyReceiver(this,getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction(MybuyReceiver.ACTION);
		getActivity().registerReceiver(receiver, filter);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver!=null)
			getActivity().unregisterReceiver(receiver);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// type is fixed when the fragment attaches. A num of 2 gives "2". A num outside 0..3, or a
		// host other than My_buyTab, leaves type null.
		if(activity instanceof My_buyTab){
			My_buyTab tab=(My_buyTab) activity;
			index = tab.num;
			switch (index) {
			case 0:
				type = "0";
				break;

			case 1:
				type = "1";
				break;
			case 2:
				type = "2";
				break;
			case 3:
				type = "3";
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void Buy_share_listSuccess(final ArrayList<MyBuyBean> arrayList, String msg) {
		// On later pages the new page's list goes to onDataChange. The click listener below is
		// rebuilt each time from the list given in this call.
		if(page==0){
			adapter = new MyBuyAdapter(getActivity(),
					arrayList, R.layout.my_buy_item);
			list.setAdapter(adapter);
		}else{
			adapter.onDataChange(arrayList);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(), MyBuyDetail.class);
				// Subtracts one from position, so a tap at position 1 opens the item at index 0.
				intent.putExtra("id", arrayList.get(position - 1).getSlc_bh());
				startActivity(intent);
			}
		});
		list.setPage(page);
		// The count passed on is the size of the list from this response only.
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		onDone();
	}

	@Override
	public void Buy_share_listFailed(String msg) {
		ShowUtil.showToash(getActivity(), msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button sends the request again for the current page and type.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listImpl.buy_share_list(getActivity(), page+"", type,
						My_buyDetailList.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page=0;
				listImpl.buy_share_list(getActivity(), page+"", type,
						My_buyDetailList.this);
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
				listImpl.buy_share_list(getActivity(), page+"", type,
						My_buyDetailList.this);
			}
		}, 3000);
	}

	@Override
	public void onupData() {
		page=0;
		listImpl.buy_share_list(getActivity(), page+"", type,
				My_buyDetailList.this);
	}

}
