/*
 * Shows a paged, pull-to-refresh list of the user's posted entries, each with a delete action and
 * a detail screen. FbQiuZhiListImpl loads one page at a time and answers through onSuccess, onFail
 * or onError. The shared page field decides whether onSuccess builds a new adapter or updates the
 * existing one. Deleting asks for confirmation, sends a delete request, and reloads from page 0 on
 * success. Both the editor screen and the detail screen use request code 1, and result 1 from
 * either one triggers a reload.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.FbQiuZhilistAdapter;
import com.my.remote.bean.FbZufangDeleteBean;
import com.my.remote.dao.FbQiuZhiListListener;
import com.my.remote.impl.FbQiuZhiListImpl;
import com.my.remote.job.activity.NewFbPersonMessage;
import com.my.remote.job.activity.infoPersonDetailNew;
import com.my.remote.job.bean.FBPersonApplybaseListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FbQiuZhilist extends BaseActivityWhite implements
		RefreshSwipeMenuListView.OnRefreshListener,
		FbQiuZhilistAdapter.DeleteListener, FbQiuZhiListListener {
	/**
	 * Zero-based page index. onRefresh resets it, onLoadMore advances it, and onSuccess reads it
	 * to pick a new adapter or an update.
	 */
	private int page = 0;
	@ViewInject(R.id.list_data)
	private RefreshSwipeMenuListView listview;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private FbQiuZhilistAdapter adapter;
	/**
	 * Null until the first onSuccess.
	 */
	private ArrayList<FBPersonApplybaseListBean> arraylist;
	private FbQiuZhiListImpl fbqiuzhiimpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabulist);
		ViewUtils.inject(this);
		initview();
	}

	@OnClick({ R.id.back, R.id.title_right })
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			Intent intent = new Intent(this, NewFbPersonMessage.class);
			intent.putExtra("title", "基本信息");
			intent.putExtra("tag", "2");
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			// Result 1 from the editor shows a dialog and reloads page 0. closeDialog in onSuccess
			// or onFail dismisses it.
			showDialog();
			onRefresh();
		}
	}

	private void initview() {
		onLoading(show);
		ListViewUtil.ListViewEmpty(this, listview);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
		fbqiuzhiimpl = new FbQiuZhiListImpl();
		// The first load asks for page 0 at once, without the delay used by refresh and load-more.
		fbqiuzhiimpl.getdata(this, page + "", FbQiuZhilist.this);
	}

	@Override
	public void onRefresh() {
		// The request is posted 1200 ms later, and page is reset inside the Runnable, so the reset
		// happens when the request is sent.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				fbqiuzhiimpl.getdata(FbQiuZhilist.this, page + "",
						FbQiuZhilist.this);
			}
		}, 1200);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page advances before the request is sent, so onSuccess sees the new index when
				// it decides how to update the adapter.
				page++;
				fbqiuzhiimpl.getdata(FbQiuZhilist.this, page + "",
						FbQiuZhilist.this);
			}
		}, 1200);
	}

	@Override
	public void getdelete(final int position) {
		DeleteDialog dialog = new DeleteDialog(this, "确定删除吗？",
				new DeleteDialog.onSureLinstener() {

					@Override
					public void onSure() {
						// The adapter's position indexes the list directly, unlike the item click
						// below, which subtracts one.
						delete(arraylist.get(position).getAb_bh());
					}
				});
		dialog.show();
	}

	public void delete(String id) {
		HashMap<String, String> data = new HashMap<String, String>();
		// The request carries the action name and the entry's ab_bh taken from the list.
		data.put("action", "apply_base_delete");
		data.put("ab_bh", id);
		NetCall.getInstance(this).get(
				data,
				new UIReFlashHandle<FbZufangDeleteBean>(
						new MyDataListener<FbZufangDeleteBean>() {

							@Override
							public void onSuccess(FbZufangDeleteBean t) {
								ShowUtil.showToash(FbQiuZhilist.this,
										t.getMsg());
								// The server's message is shown either way, but the list reloads
								// only when the status is 1.
								if (t.getStatus() == 1) {
									onRefresh();
								}
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(FbQiuZhilist.this, msg);
							}

							@Override
							public void onErrorNet(String msg) {
								ShowUtil.showToash(FbQiuZhilist.this, msg);
							}
						}, FbZufangDeleteBean.class));
	}

	@Override
	public void onSuccess(ArrayList<FBPersonApplybaseListBean> arrayList) {
		// The impl's shared list, holding every page loaded so far; the item clicks below index
		// into it.
		arraylist = arrayList;
		// Page 0 builds a fresh adapter. Later pages pass the same accumulated list to
		// onDataChange.
		if (page == 0) {
			adapter = new FbQiuZhilistAdapter(this, arraylist,
					R.layout.item_qiuzhi, this);
			listview.setAdapter(adapter);
		} else {
			adapter.onDataChange(arraylist);
		}
		// Tells the list view the current page and total item count, then calls complete on it.
		listview.setPage(page);
		listview.setmTotalItemCount(arraylist.size());
		listview.complete();
		onDone();
		closeDialog();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is offset by one for the list header
				Intent intent = new Intent(FbQiuZhilist.this,
						infoPersonDetailNew.class);
				intent.putExtra("ab_bh", arraylist.get(position - 1)
						.getAb_bh());
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void onFail(String msg) {
		onDone();
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onError() {
		// After the base error handling, the retry button reloads from page 0 at once, with no
		// delay.
		super.onError();
		onDone();
		closeDialog();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				page = 0;
				fbqiuzhiimpl.getdata(FbQiuZhilist.this, page + "",
						FbQiuZhilist.this);
			}
		});
	}
}
