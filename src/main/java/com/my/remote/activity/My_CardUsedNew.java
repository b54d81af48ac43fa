/*
 * Lists used coupons (type "1") for the logged-in user, calling the server directly through
 * NetCall instead of through an impl class. getData sends the current page, the UI-thread handler
 * parses the reply into YHCopBean, and a status of 1 passes its list to setAdapter. arrayList is
 * one list kept for the fragment's life: page 0 clears and refills it, later pages append to it,
 * and item taps index into it to open the shop detail.
 */
package com.my.remote.activity;

import android.content.Intent;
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
import com.my.remote.adapter.MyUseCardAdapter;
import com.my.remote.bean.Coplistbean;
import com.my.remote.bean.YHCopBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的优惠卷--》已使用
 */
public class My_CardUsedNew extends BaseFragment implements
		RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private View view;
	private String type = "1";
	private int page = 0;
	
	private MyUseCardAdapter adapter;
	private ArrayList<Coplistbean> arrayList;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		// Created once here so that setAdapter can clear it or append to it, and the click
		// listener can read it by position.
		arrayList = new ArrayList<Coplistbean>();
		getData();
		return view;
	}
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page=0;
				getData();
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
				getData();
			}
		}, 3000);
	}
	
	private void getData() {
		// A delayed refresh or retry may run after the fragment has left its activity; in that
		// case no request is sent.
		if (getActivity() == null) {
			return;
		}
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "my_youhui_cop");
		data.put("mra_bh", Config.getUserID(getActivity()));
		// start_page carries the same counter that refresh and load-more change, so page 2 is sent
		// as "2".
		data.put("start_page", page+"");
		data.put("type", type+"");
		NetCall.getInstance(getActivity()).get(
				data,
				new UIReFlashHandle<YHCopBean>(
						new MyDataListener<YHCopBean>() {

							@Override
							public void onErrorNet(String msg) {
								OnError();
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(getActivity(), msg);
								onDone();
							}

							@Override
							public void onSuccess(YHCopBean t) {
								// Status 0 shows the server's message and clears the loading view.
								// Status 1 hands over the list. Any other value leaves the screen
								// as it is.
								switch (t.getStatus()) {

								case 0:
									ShowUtil.showToash(getActivity(), t.getMsg());
									onDone();
									break;
								case 1:
									setAdapter(t.getList());
									break;
								default:
									break;
								}
							}
						},YHCopBean.class));
	}
	protected void setAdapter(ArrayList<Coplistbean> t) {
		if(page ==0){
			// Clearing before addAll keeps a refresh from stacking a second copy of page 0 on top
			// of the old rows.
			arrayList.clear();
			arrayList.addAll(t);
			adapter = new MyUseCardAdapter(getActivity(), arrayList,R.layout.mycardlistitem);
			list.setAdapter(adapter);
		}else{
			arrayList.addAll(t);
			adapter.onDataChange(arrayList);
		}
		closeDialog();
		list.setPage(page);
		// The total passed on is the count of all rows loaded so far. For example, it is 20 after
		// a 20-row page 0, and 30 after a 10-row page 1.
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(getActivity(), YouhuiShopDetail2.class);
				// position is one higher than the row index, so a tap at position 1 opens the shop
				// of arrayList element 0.
				intent.putExtra("msi_bh", arrayList.get(position-1).getShopid());
				startActivity(intent);
			}
			
		});
		ListViewUtil.ListViewEmpty(getActivity(), list);
		onDone();
	}
	
	protected void OnError() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getData();
			}
		});
	}

}
