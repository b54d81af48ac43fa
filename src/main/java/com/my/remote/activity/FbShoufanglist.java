/*
 * Lists the user's own house-for-sale listings, with paged loading, swipe-to-delete and links to
 * add or edit a listing. getData requests page number page, and setAdapeter replaces the list for
 * page 0 or appends for later pages. Pull-to-refresh and load-more set page after a 1200 ms delay
 * and then call getData; a failed request on a later page rolls page back by one. A swipe delete
 * calls DeleteSale, which refreshes on success, and returning from the add or edit screen with the
 * matching result code reloads from page 0.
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
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.FbShoufanglistAdapter;
import com.my.remote.bean.FbShoufangBean;
import com.my.remote.bean.FbZufangDeleteBean;
import com.my.remote.bean.StringShoufanglistBean;
import com.my.remote.house.view.FBNewHouse;
import com.my.remote.house.view.NewHouseChange;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 售房发布
 * 
 *
 */
public class FbShoufanglist extends BaseActivityWhite implements RefreshSwipeMenuListView.OnRefreshListener {

	private FbShoufanglistAdapter adapter;

	private ArrayList<FbShoufangBean> arrayList;

	@ViewInject(R.id.list_data)
	private RefreshSwipeMenuListView listview;

	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Zero-based page index sent as start_page; 0 means the list is rebuilt rather than appended
	 * to.
	 */
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabulist);
		TitleUtil.initTitle(this, "售房发布");
		ViewUtils.inject(this);
		initview();
	}

	private void initview() {
		onLoading(show);
		arrayList = new ArrayList<FbShoufangBean>();
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
		listview.setMenuCreator(SlideListUtils.createSimpMune(this));
		listview.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				showDialog();
				// The swipe-menu position indexes arrayList directly, and the dialog shown here is
				// closed by DeleteSale's callbacks or by the refresh that follows.
				DeleteSale("sale_house_delete", arrayList.get(position).getSh_bh());
			}
		});
		getData();
	}

	@OnClick({ R.id.back, R.id.title_right })
	private void onclick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			startActivityForResult(new Intent(this, FBNewHouse.class), 1);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "my_sale_house_list");
		data.put("mra_bh", Config.getUserID(this));
		data.put("start_page", page + "");
		NetCall.getInstance(this).get(data, new UIReFlashHandle<StringShoufanglistBean>(new MyDataListener<StringShoufanglistBean>() {

			@Override
			public void onErrorNet(String msg) {
				// A network error swaps in the error layout with a retry button instead of keeping
				// the list.
				closeDialog();
				onReflashNoNet();
				ShowUtil.showToash(FbShoufanglist.this, msg);
			}

			@Override
			public void onFailed(String msg) {
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page again, e.g. page 3 fails and goes back to 2.
				if (page > 0) {
					page--;
				}
				closeDialog();
				listview.complete();
				onDone();
				ShowUtil.showToash(FbShoufanglist.this, msg);
			}

			@Override
			public void onSuccess(StringShoufanglistBean t) {
				setAdapeter(t.getList());
			}

		}, StringShoufanglistBean.class));

	}

	/**
	 * 重连
	 */
	private void onReflashNoNet() {
		onError();
		// Retry reloads with the current page value.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getData();
			}
		});
	}

	private void setAdapeter(ArrayList<FbShoufangBean> list) {
		// Page 0 takes the returned list object itself and builds a new adapter; later pages
		// append and notify the existing adapter.
		if (page == 0) {
			arrayList = list;
			adapter = new FbShoufanglistAdapter(FbShoufanglist.this, arrayList, R.layout.my_sale_fang_item);
			listview.setAdapter(adapter);
		} else {
			arrayList.addAll(list);
			adapter.onDataChange(arrayList);
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FbShoufanglist.this, NewHouseChange.class);
				// Subtracts one from the view position before indexing arrayList, e.g. position 1
				// opens the first listing.
				intent.putExtra("id", arrayList.get(position - 1).getSh_bh());
				startActivityForResult(intent, 100);
			}
		});
		// Gives the list view the current page and the total count so it can show its load-more
		// state.
		listview.setPage(page);
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		ListViewUtil.ListViewEmpty(FbShoufanglist.this, listview);
		closeDialog();
		onDone();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// FBNewHouse reports a new listing with result code 1; only then is the first page
			// reloaded.
			if (resultCode == 1) {
				showDialog();
				page = 0;
				getData();
			}

			break;
		case 100:
			// NewHouseChange signals an edit with result code 100.
			if (resultCode == 100) {
				showDialog();
				page = 0;
				getData();
			}
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// After 1200 ms the first page is reloaded; this is also the reload path after a
		// successful delete, and setAdapeter closes the dialog.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				getData();
			}
		}, 1200);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The page is advanced before the request and rolled back in onFailed if it fails.
				page += 1;
				getData();
			}
		}, 1200);
	}

	private void DeleteSale(String action, String id) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", action);
		data.put("sh_bh", id);
		NetCall.getInstance(this).get(data, new UIReFlashHandle<FbZufangDeleteBean>(new MyDataListener<FbZufangDeleteBean>() {
			@Override
			public void onErrorNet(String msg) {
				ShowUtil.showToash(FbShoufanglist.this, msg);
				closeDialog();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(FbShoufanglist.this, msg);
				closeDialog();
			}

			@Override
			public void onSuccess(FbZufangDeleteBean t) {
				ShowUtil.showToash(FbShoufanglist.this, t.getMsg());
				// Status 1 means the delete succeeded and the list is reloaded; otherwise only the
				// dialog is closed, after the server message is shown.
				if (t.getStatus() == 1) {
					onRefresh();
				} else {
					closeDialog();
				}
			}
		}, FbZufangDeleteBean.class));
	}

}
