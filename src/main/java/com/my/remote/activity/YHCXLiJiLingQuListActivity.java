/*
 * Shows a paged list of coupons for the shop whose msi_bh arrives in the intent. onCreate sets up
 * the list and loads page 0. Pull-to-refresh resets the page to 0 and load-more advances it, each
 * after a 2-second delay, and both fetch through getData. A reply with status 1 hands its rows to
 * setdataAdapter, which rebuilds or appends. Any other status, a failure or a network error ends
 * the list's loading state and shows a toast or the error layout with a retry button.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.ShopYHCXQuanAdapter;
import com.my.remote.love.bean.ShopQuanBean;
import com.my.remote.love.bean.ShopQuanListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：优惠券立即领取列表
 */

public class YHCXLiJiLingQuListActivity extends BaseActivity implements RefreshSwipeMenuListView.OnRefreshListener{
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listdata;
	private ShopYHCXQuanAdapter adapter;
	/**
	 * Zero-based page sent as start_page; onRefresh sets it to 0 and onLoadMore increments it
	 * before each fetch.
	 */
	private int page=0;
	private String msi_bh;
	/**
	 * Rows gathered across pages; replaced on page 0 and appended to after that.
	 */
	private ArrayList<ShopQuanBean> rows;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhcxlijilingqulist);
		TitleUtil.initTitle(this, "优惠券");
		ViewUtils.inject(this);
		initview();

	}

	private void initview() {
		onLoading(show);
		listdata.setListViewMode(2);
		listdata.setOnRefreshListener(this);
		// Read before getData because every request sends it.
		msi_bh=getIntent().getStringExtra("msi_bh");
		getData();
	}

	/**
	 * Page 0 replaces the adapter, so a refresh drops earlier rows. Later pages are added to the
	 * rows and given to onDataChange on the existing adapter, which must already exist from a
	 * page-0 load.
	 */
	protected void setdataAdapter(ArrayList<ShopQuanBean> data) {
		if (page==0) {
			rows = data;
			adapter = new ShopYHCXQuanAdapter(this, data, R.layout.shop_youhui_item);
			listdata.setAdapter(adapter);
		}else{
			rows.addAll(data);
			adapter.onDataChange(rows);
		}
		listdata.setPage(page);
		// This is the size of the page just loaded, not of all gathered rows.
		listdata.setmTotalItemCount(data.size());
		listdata.complete();
		ListViewUtil.ListViewEmpty(this, listdata);
		closeDialog();
		onDone();
	}

	/** 刷新 **/
	@Override
	public void onRefresh() {
		// Created in a UI callback, so the Runnable runs on the main thread after 2000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//刷新操作
				page = 0;
				getData();
			}
		}, 2000);
	}
	protected void getData() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "youhui_my_coupon_list");
		data.put("msi_bh", "" + msi_bh);
		data.put("start_page", "" + page);
		NetCall.getInstance(this).get(data, new UIReFlashHandle<ShopQuanListBean>(new MyDataListener<ShopQuanListBean>() {

			@Override
			public void onSuccess(ShopQuanListBean t) {
				// Only status 1 is treated as success; any other status shows the server's message
				// and leaves the list unchanged.
				if (t.getStatus()==1) {
					setdataAdapter(t.getList());
				}else {
					listdata.complete();
					closeDialog();
					onDone();
					ShowUtil.showToash(YHCXLiJiLingQuListActivity.this, t.getMsg());
				}
			}

			@Override
			public void onFailed(String msg) {
				listdata.complete();
				closeDialog();
				onDone();
				ShowUtil.showToash(YHCXLiJiLingQuListActivity.this, msg);
			}

			@Override
			public void onErrorNet(String msg) {
				// A network error swaps in the error layout; its retry button reloads the current
				// page.
				onDone();
				Error();
				nohavenet();
			}
		}, ShopQuanListBean.class));
	}

	/**
	 * Shows the error view and makes its button repeat getData with the page value it holds then.
	 */
	protected void Error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
			}
		});
	}
	/**
	 * Sets the same retry listener again, replacing the one Error just set.
	 */
	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getData();
			}
		});
	}
	/**加载更多**/
	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//加载操作
				page++;
				getData();
			}
		}, 2000);
	}

}
