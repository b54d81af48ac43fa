/*
 * Shows a pageable, pull-to-refresh list of bb_lovelevmsg records for the current user, filtered
 * by a type taken from the hosting LoveBBLiuyanTab's num. onAttach fixes the filter, onCreateView
 * requests page 0, and the list's refresh and load-more callbacks reset or advance the shared page
 * counter before calling getList again. Each successful response either builds a new adapter (page
 * 0) or feeds the existing one, while failures roll page back so the same page is requested next
 * time.
 */
package com.my.remote.love.activity;

import android.app.Activity;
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
import com.my.remote.love.adapter.LoveLiuYanAdapter;
import com.my.remote.love.bean.BBlovelevmsgBean;
import com.my.remote.love.bean.BBlovelevmsglistBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoveLiuYanShiJian01 extends BaseLoveFragment implements
		RefreshSwipeMenuListView.OnRefreshListener, LoveLiuYanAdapter.onBHListener

{

	private View view;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Copied from the host's num in onAttach; only 0, 1 and 2 pick a type.
	 */
	private int index;
	private LoveLiuYanAdapter adapter;
	private String type;
	/**
	 * Zero-based page index sent to the server; changed just before a request and rolled back when
	 * that request fails.
	 */
	private int page = 0;
	private String flh_bh;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.love_fragmentshijian01, null);
		ViewUtils.inject(this, view);
		// The loading state set here is ended by onDone or onError in the getList callbacks.
		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		initdata();
		getList();
		return view;
	}

	private void initdata() {
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Android runs onAttach before onCreateView, so type is set before the first getList. num
		// 0 sends an empty type, 1 sends "0" and 2 sends "1".
		if (activity instanceof LoveBBLiuyanTab) {
			index = ((LoveBBLiuyanTab) activity).num;
			switch (index) {
			case 0:
				type = "";
				break;
			case 1:
				type = "0";
				break;
			case 2:
				type = "1";
				break;
			}

		}
	}

	private void getList() {
		HashMap<String, String> listdata = new HashMap<String, String>();
		listdata.put("action", "bb_lovelevmsg");
		listdata.put("mra_bh", Config.getUserID(getActivity()));
		// The page counter is sent as text, so the second load-more sends "2".
		listdata.put("start_page", "" + page);
		listdata.put("type", "" + type);
		NetCall.getInstance(getActivity()).get(listdata, new UIReFlashHandle<BBlovelevmsglistBean>(
				new MyDataListener<BBlovelevmsglistBean>() {

					@Override
					public void onErrorNet(String msg) {
						// onLoadMore increments page before requesting, so undoing it here makes
						// the next attempt ask for the same page: page 1 becomes 2, the request
						// fails, page returns to 1, and the next load-more requests 2 again. Page
						// 0 is never taken below zero.
						if (page > 0) {
							page--;
						}
						list.complete();
						onError();
						nohavenet();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(getActivity(), msg);
						if (page > 0) {
							page--;
						}
						list.complete();
						onDone();
					}

					@Override
					public void onSuccess(BBlovelevmsglistBean t) {
						// Status 0 is a refusal whose message is toasted; status 1 carries the
						// rows.
						switch (t.getStatus()) {
						case 0:
							ShowUtil.showToash(getActivity(), t.getMsg());
							list.complete();
							onDone();
							break;
						case 1:
							setAdapter(t.getList());
							break;
						}

					}
				}, BBlovelevmsglistBean.class));
	}

	protected void setAdapter(ArrayList<BBlovelevmsgBean> data) {
		// Page 0 means a first load or a refresh, so a new adapter replaces the rows on screen.
		// Later pages go through onDataChange on the adapter an earlier page-0 success created.
		if (page == 0) {
			adapter = new LoveLiuYanAdapter(getActivity(), data,
					R.layout.love_liuyan_item, this);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(data);
		}
		ListViewUtil.ListViewEmpty(getActivity(), list);
		list.setPage(page);
		// Only this batch's size is passed, not the running total.
		list.setmTotalItemCount(data.size());
		list.complete();
		// The listener is reassigned after every load, with the same behaviour each time.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), LoveBBDetail.class);
				// The tapped row's request; getItemAtPosition allows for the list's header.
				intent.putExtra("flh_bh", ((BBlovelevmsgBean) parent.getItemAtPosition(position)).getFlh_bh());
				startActivity(intent);
			}
		});
		onDone();
	}

	private void nohavenet() {
		// The retry button reruns getList with the current page, which onErrorNet has already
		// rolled back.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getList();
			}
		});
	}

	@Override
	public void onRefresh() {
		// The reload runs 3000 ms later on this thread's looper, and page is reset to 0 only when
		// it runs.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				getList();
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		// page is advanced only when the delayed Runnable runs, 3000 ms after the load-more
		// gesture.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page++;
				getList();
			}
		}, 3000);
	}

	@Override
	public void bh(String fbh) {
		flh_bh = fbh;
	}
}
