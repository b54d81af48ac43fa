/*
 * Lists customer orders one page at a time, filtered by the states that the hosting
 * CustomerOrderTab selects, with pull-to-refresh, load-more and tap-to-open details. onAttach
 * fixes the type filter from the tab's num, and onCreateView requests page 0. CustomerOrderImpl
 * answers through customerSuccess, customerFailed or error. Refresh, load-more and a CustomerOrder
 * broadcast all call getData again using the shared page counter, which decides whether a result
 * replaces the adapter or is passed to it. The receiver is registered on the activity in
 * onCreateView and removed in onDestroy.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.my.remote.adapter.CustomerOrderAdapter;
import com.my.remote.bean.CustomerOrderBean;
import com.my.remote.dao.CustomerOrderListener;
import com.my.remote.impl.CustomerOrderImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class CustomerOrder extends BaseFragment implements
		CustomerOrderListener, RefreshSwipeMenuListView.OnRefreshListener {
	private View view;
	private Intent intent;
	/**
	 * Action that makes the receiver reload the list from page 0.
	 */
	public static final String BROADCASTACTION = "CustomerOrder";
	private String type;
	private CustomerOrderImpl orderImpl;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private CustomerOrderAdapter adapter;// 服务器端数据展示 的listview 适配器
	/**
	 * Zero-based page number, sent to the server as a string; reset to 0 on refresh and broadcast,
	 * advanced on load-more.
	 */
	private int page = 0;// 页数
	@ViewInject(R.id.show)
	private LinearLayout show;
	private int index;
	private CustomerReceiver receiver;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		orderImpl = new CustomerOrderImpl();
		// type was already set in onAttach, which runs before onCreateView, so the filter is known
		// here.
		orderImpl.getData(getActivity(), type, "" + page, this);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		receiver=new CustomerReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction(BROADCASTACTION);
		getActivity().registerReceiver(receiver,filter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			getActivity().unregisterReceiver(receiver);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Under any other host, or with num outside 0 to 4, type stays null and getData receives
		// null.
		if (activity instanceof CustomerOrderTab) {
			CustomerOrderTab tab = (CustomerOrderTab) activity;
			index = tab.num;
			// the selected tab decides which order states are listed
			switch (index) {
			case 0:
				type = "0";
				break;
			case 1:
				type = "1,2,3";
				break;

			case 2:
				type = "4";
				break;
			case 3:
				type = "5,6";
				break;
			case 4:
				type = "7,8,9";
				break;
			}
		}
	}

	@Override
	public void customerSuccess(final ArrayList<CustomerOrderBean> arrayList,
			String msg) {
		// A page-0 result builds a fresh adapter, which drops earlier pages; any later page goes
		// to onDataChange on the existing adapter.
		if (page == 0) {
			adapter = new CustomerOrderAdapter(getActivity(), arrayList,
					R.layout.customer_order_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(), CustomerOrderdetail.class);
				// The clicked position is reduced by one before indexing, so tapping position 1
				// opens the id of arrayList.get(0).
				intent.putExtra("id", arrayList.get(position - 1).getId());
				startActivity(intent);
			}
		});
		// The list receives the current page number and the size of the page just loaded before
		// complete is called.
		list.setPage(page);
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		onDone();
	}

	@Override
	public void customerFailed(String msg) {
		ShowUtil.showToash(getActivity(), msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading view again and reloads the same page with the same
		// filter.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onLoading(show);
				orderImpl.getData(getActivity(), type, "" + page,
						CustomerOrder.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		// The Handler uses the calling thread's looper. The reload runs 3000 ms later, and page is
		// reset inside the delayed task, not at call time.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				orderImpl.getData(getActivity(), type, "" + page,
						CustomerOrder.this);
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The increment happens when the delayed task runs, so two load-more calls within
				// 3000 ms advance the page twice.
				page++;
				orderImpl.getData(getActivity(), type, "" + page,
						CustomerOrder.this);
			}
		}, 3000);
	}
	public class CustomerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Going back to page 0 makes the next result replace the adapter instead of being
			// passed to onDataChange.
			page=0;
			orderImpl.getData(getActivity(), type, "" + page,
					CustomerOrder.this);
		}
	}

}
