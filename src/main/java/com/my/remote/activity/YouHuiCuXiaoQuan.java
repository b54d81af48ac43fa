/*
 * Shows a paged list of shop coupons that can be filtered by keyword and region and sorted by the
 * device's location. getdata sends the current page, keyword, region id and coordinates through
 * NetCall. A good reply goes to setdataAdapter, which replaces the list on page 0 and appends to
 * it on later pages. Search, region change and pull-to-refresh reset page to 0 before requesting,
 * and load-more increments it. A network error switches to the error layout, whose retry button
 * repeats the same request.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.YouHuiCuXiaoQuanAdapter;
import com.my.remote.bean.ListBeanQ;
import com.my.remote.love.bean.QuanBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class YouHuiCuXiaoQuan extends BaseActivity implements
		RefreshSwipeMenuListView.OnRefreshListener, ShowUtil.OnTypeSelectListener {
	@ViewInject(R.id.key_name)
	private EditText key_name;
	/* 搜索 */
	@ViewInject(R.id.search)
	private ImageView search;

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Zero-based page index sent as start_page; the value 0 also tells setdataAdapter to rebuild
	 * the list instead of appending.
	 */
	private int page = 0;
	/* 区域选择按钮 */
	@ViewInject(R.id.checktext)
	private TextView checktext;

	/**
	 * Region filter sent as sic_lma; it starts as "0" and is replaced by the id chosen in getType.
	 */
	private String sic_lma = "0";

	private YouHuiCuXiaoQuanAdapter adapter;

	/**
	 * Rows from all pages loaded so far; the adapter is built over this same list, so it is
	 * cleared and refilled rather than replaced.
	 */
	private ArrayList<QuanBean> arraylist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuiquanlist);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "商家优惠券");
		initview();
	}

	@OnClick({ R.id.checktext, R.id.search })
	private void OnClicK(View v) {
		switch (v.getId()) {
		case R.id.checktext:
			// 区域选择
			ShowUtil.showtype("区域选择", YouHuiCuXiaoQuan.this,
					YouHuiCuXiaoQuan.this);
			break;
		case R.id.search:
			showDialog();
			// Resetting the page first makes the new search results replace the old rows instead
			// of being appended after them.
			page = 0;
			getdata();
			break;
		default:
			break;
		}
	}

	private void initview() {
		arraylist = new ArrayList<QuanBean>();
		onLoading(show);
		list.setListViewMode(2);
		list.setOnRefreshListener(this);
		getdata();

		key_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionID,
					KeyEvent e) {
				if (actionID == EditorInfo.IME_ACTION_SEARCH) {
					showDialog();
					page = 0;
					getdata();
				}
				// Returning false leaves the action unconsumed, so the keyboard's default handling
				// still runs after the search starts.
				return false;
			}
		});
	}

	/**
	 * Each call reads page, key_name and sic_lma at send time, so callers set those fields before
	 * calling.
	 */
	private void getdata() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "youhui_all_shop_coupon_list");
		data.put("key_name", ShowUtil.getText(key_name));
		data.put("start_page", page + "");
		data.put("sic_lma", sic_lma);
		data.put("lat", Config.getLat(YouHuiCuXiaoQuan.this));
		data.put("lng", Config.getLng(YouHuiCuXiaoQuan.this));
		NetCall.getInstance(YouHuiCuXiaoQuan.this).get(data,
				new UIReFlashHandle<ListBeanQ>(new MyDataListener<ListBeanQ>() {
					@Override
					public void onSuccess(ListBeanQ t) {
						// A status other than 1 counts as a server-side refusal: loading UI is
						// closed and the server's message is shown, leaving the current rows
						// untouched.
						if (t.getStatus() == 1) {
							setdataAdapter(t.getList());
						} else {
							closeDialog();
							onDone();
							ShowUtil.showToash(YouHuiCuXiaoQuan.this,
									t.getMsg());
						}
					}

					@Override
					public void onFailed(String msg) {
						closeDialog();
						onDone();
						list.complete();
						ShowUtil.showToash(YouHuiCuXiaoQuan.this, msg);
					}

					@Override
					public void onErrorNet(String msg) {
						// A connection problem replaces the page with the error layout instead of
						// showing a toast.
						nohavenet();
					}
				}, ListBeanQ.class));
	}

	/**
	 * Example: page 0 returning 10 coupons gives a new adapter over 10 rows; page 1 returning 10
	 * more appends them, giving a total item count of 20 passed to the list.
	 */
	protected void setdataAdapter(ArrayList<QuanBean> data) {
		if (page == 0) {
			arraylist.clear();
			arraylist.addAll(data);
			adapter = new YouHuiCuXiaoQuanAdapter(YouHuiCuXiaoQuan.this,
					arraylist, R.layout.shop_youhui_item);
			list.setAdapter(adapter);
		} else {
			arraylist.addAll(data);
			adapter.onDataChange(arraylist);
		}
		// The list widget gets the page and running total after every load, whether the load
		// replaced or appended rows.
		list.setPage(page);
		list.setmTotalItemCount(arraylist.size());
		list.complete();
		ListViewUtil.ListViewEmpty(YouHuiCuXiaoQuan.this, list);
		closeDialog();
		onDone();
	}

	protected void nohavenet() {
		onError();
		// The retry button calls getdata with the page value current at failure time.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getdata();
			}
		});
	}

	@Override
	public void onRefresh() {
		// The Handler posts to the calling thread's looper, so the request starts 2000 ms after
		// the pull, on the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				getdata();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page counter moves forward before the request, so the reply is appended by
				// setdataAdapter.
				page++;
				getdata();
			}
		}, 2000);
	}

	@Override
	public void getType(String id, String name) {
		sic_lma = id;
		page = 0;
		checktext.setText("" + name);
		showDialog();
		getdata();
	}
}
