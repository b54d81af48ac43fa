/*
 * Lists directly run outlets page by page, optionally filtered by a place name typed into the
 * search box. getList sends the current page and name. A reply for page 0 replaces the list and
 * creates a new adapter, while higher pages are appended to the same ArrayList. Pull-to-refresh
 * and load-more each wait two seconds before resetting or raising the page. A tapped row opens
 * ZhiYingDetail with that entry's msi_bh as its id.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.ZhiYingListAdapter;
import com.my.remote.bean.ZhiYingBean;
import com.my.remote.bean.ZhiYingListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 旺约直营店铺列表
 *
 */
public class ZhiYingList extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener {

	@ViewInject(value = R.id.data_list)
	RefreshSwipeMenuListView dataList;
	@ViewInject(value = R.id.city)
	EditText city; // 输入框
	/**
	 * Zero-based page number, sent as start_page. Page 0 means the reply replaces the list.
	 */
	private int page = 0;
	@ViewInject(value = R.id.show)
	LinearLayout show;
	/**
	 * Sent as name; it is an empty string when the search box is empty.
	 */
	private String name = "";// 地区

	private ArrayList<ZhiYingBean> arrayList = new ArrayList<>(); // 数据
	private ZhiYingListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiying_layout);
		TitleUtil.initTitle(this, "直营网点列表");
		ViewUtils.inject(this);
		onLoading(show);
		dataList.setListViewMode(2);
		dataList.setOnRefreshListener(this);
		dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Subtracts one from position, so row 1 maps to arrayList entry 0. This assumes
				// exactly one header row sits above the data.
				intent.putExtra("id",
						arrayList.get(position - 1).getMsi_bh());
				intent.setClass(ZhiYingList.this, ZhiYingDetail.class);
				startActivity(intent);
			}

		});
		getList();
	}

	@OnClick({ R.id.search })
	private void onClicked(View v) {
		switch (v.getId()) {
		// 搜索
		case R.id.search:
			if (ShowUtil.isEmpty(city)) {
				name = "";
			} else {
				name = ShowUtil.getText(city);
			}
			// Resetting to page 0 makes the search results replace the old list rather than be
			// appended to it.
			page = 0;
			getList();
			break;
		}
	}

	/** 获取直营店铺列表 list **/
	private void getList() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "zhiying_list");
		hashMap.put("name", name);
		hashMap.put("start_page", page + "");
		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<ZhiYingListBean>(
						new MyDataListener<ZhiYingListBean>() {
							@Override
							public void onErrorNet(String msg) {
								onDone();
								Error();
								nohavenet();
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(ZhiYingList.this, msg);
								// Steps the page back so the next load-more asks for the failed
								// page again. Page 0 is never taken below zero.
								if (page > 0) {
									page--;
								}
								dataList.complete();
								closeDialog();
								onDone();
							}

							@Override
							public void onSuccess(
									ZhiYingListBean zhiYingListBean) {
								if (page == 0) {
									arrayList.clear();
									arrayList.addAll(zhiYingListBean.getList());
									adapter = new ZhiYingListAdapter(
											ZhiYingList.this, arrayList,
											R.layout.zhiying_item);
									dataList.setAdapter(adapter);
								} else {
									// Later pages are appended to the shared list and reuse the
									// adapter created by the last page-0 load.
									arrayList.addAll(zhiYingListBean.getList());
									adapter.onDataChange(arrayList);
								}

								// Tells the list view the current page and row count, then ends
								// its refresh or load-more state.
								dataList.setPage(page);
								dataList.setmTotalItemCount(arrayList.size());
								dataList.complete();
								// Shows the "not yet open in this city" hint when the list has no
								// rows.
								ListViewUtil
										.ListViewEmpty(ZhiYingList.this,
												dataList, "该城市暂未开通");
								closeDialog();
								onDone();
							}
						}, ZhiYingListBean.class));

	}

	/**
	 * 服务器连接失败方法
	 */
	protected void Error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getList();
			}
		});
	}

	/**
	 * Sets the same retry action as Error. A network error calls both methods.
	 */
	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getList();
			}
		});
	}

	@Override
	public void onRefresh() {
		// After a two-second delay, reloads from page 0 with the current name filter.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				getList();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The page is raised before the request; a refused request moves it back, and
				// the retry after a network error asks for the same page again.
				page++;
				getList();
			}
		}, 2000);
	}
}
