/*
 * Lists the user's rental-house posts with pull-to-refresh, paged loading and swipe-to-delete
 * behind a confirmation dialog. getdata requests the page held in page, and setadapeter either
 * rebuilds the adapter for page 0 or appends the rows to arrayList. Deleting takes two steps: the
 * swipe stores the row index in pos and shows DeleteDialog, and its onSure callback sends the
 * delete. A successful delete or a returning publish screen both reload through onRefresh.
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
import com.my.remote.adapter.FBZufanglistAdapter;
import com.my.remote.bean.FbZufangDeleteBean;
import com.my.remote.bean.StringFbZufanglistbean;
import com.my.remote.bean.fbZufanglistBean;
import com.my.remote.house.view.FbZuFang;
import com.my.remote.house.view.infoZuFangDetail;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FbZufanglist extends BaseActivityWhite implements RefreshSwipeMenuListView.OnRefreshListener, DeleteDialog.onSureLinstener {
	private FBZufanglistAdapter adapter;
	private ArrayList<fbZufanglistBean> arrayList;
/**
 * Row index from the last swipe-menu click. onSure reads it once the user confirms.
 */
private int pos;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.list_data)
	private RefreshSwipeMenuListView listview;//我的发布列表


	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabulist);
		TitleUtil.initTitle(this, "租房发布");
		ViewUtils.inject(this);
		initview();
	}

	private void initview() {
		onLoading(show);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
		listview.setMenuCreator(SlideListUtils.createSimpMune(this));//创建侧滑删除
		listview.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                  pos=position;
			DeleteDialog deleteDialog=new DeleteDialog(FbZufanglist.this,"确定删除吗？",FbZufanglist.this);
				deleteDialog.show();

			}
		});
		getdata();

	}

	@OnClick({R.id.back, R.id.title_right})
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.title_right:
				Intent intent = new Intent();
				intent.setClass(this, FbZuFang.class);
				intent.putExtra("title", "租房发布");
				intent.putExtra("tag", "1");
				startActivityForResult(intent, 1);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == 1) {
					// Result 1 from the publish screen shows the dialog and reloads page 0 after
					// onRefresh's one-second delay; setadapeter closes the dialog.
					showDialog();
					onRefresh();
				}
				break;
		}
	}


	public void getdata() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "my_rent_house_list");
		// Posts are filtered by the stored user id and paged by start_page.
		data.put("mra_bh", Config.getUserID(this));
		data.put("start_page",page+"" );
		NetCall.getInstance(this).get(data, new UIReFlashHandle<StringFbZufanglistbean>(
				new MyDataListener<StringFbZufanglistbean>() {

					@Override
					public void onErrorNet(String msg) {
						closeDialog();
						// A network error replaces the list with the error view, whose retry
						// button requests the current page again.
						onerror();
						ShowUtil.showToash(FbZufanglist.this, msg);
					}

					@Override
					public void onFailed(String msg) {
						// A failed page undoes the load-more increment, so pulling up again asks
						// for the same page. Page 0 stays at 0.
						if (page > 0) {
							page--;
						}
						listview.complete();
						closeDialog();
						onDone();
						ShowUtil.showToash(FbZufanglist.this, msg);
					}

					@Override
					public void onSuccess(StringFbZufanglistbean t) {
						setadapeter(t.getList());
					}
				}, StringFbZufanglistbean.class));
	}

	private void onerror() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onLoading(show);
				getdata();
			}
		});
	}

	private void setadapeter(ArrayList<fbZufanglistBean> list) {
		// Page 0 replaces arrayList. Later pages are appended to it, and the whole list is passed
		// to onDataChange.
		if (page == 0) {// 第一页，新建适配器
			arrayList = list;
			adapter = new FBZufanglistAdapter(FbZufanglist.this, list, R.layout.item_zufangnew);//实例化列表适配器，之后只需要onDataChange一下
			listview.setAdapter(adapter);//设置适配器
		} else {
			arrayList.addAll(list);
			adapter.onDataChange(arrayList);
		}
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
			                        int position, long arg3) {
				Intent intent = new Intent();
				// One is subtracted from the clicked position, so the row at position 1 opens
				// arrayList element 0. The detail screen is started without expecting a result.
				intent.putExtra("rh_bh", arrayList.get(position - 1).getRh_bh());
				intent.setClass(FbZufanglist.this, infoZuFangDetail.class);
				startActivity(intent);
			}
		});

		listview.setPage(page);
		// The total is the accumulated size: 10 rows on page 0 plus 5 on page 1 give 15.
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		ListViewUtil.ListViewEmpty(FbZufanglist.this, listview);//listView的缺省提示
		closeDialog();
		onDone();
	}

	@Override
	public void onRefresh() {
		// onDone runs right away, while the reload waits one second and then resets page to 0.
		onDone();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				getdata();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		onDone();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page++;
				getdata();
			}
		}, 1000);
	}


	private void detele(String jk_name,String rh_bh) {//删除接口
		HashMap<String, String> data=new HashMap<String, String>();
		data.put("action", jk_name);
		data.put("rh_bh", rh_bh);
		NetCall.getInstance(this).get(data, new UIReFlashHandle<FbZufangDeleteBean>(
				new MyDataListener<FbZufangDeleteBean>() {

					@Override
					public void onErrorNet(String msg) {
						ShowUtil.showToash(FbZufanglist.this, msg);
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(FbZufanglist.this, msg);
					}


					@Override
					public void onSuccess(FbZufangDeleteBean t) {
						ShowUtil.showToash(FbZufanglist.this, t.getMsg());
						// Only status 1 triggers a reload. Errors and other statuses just show a
						// toast.
						if (t.getStatus()==1){
							onRefresh();
						}
					}
				}, FbZufangDeleteBean.class));
	}

	@Override
	public void onSure() {
		detele("rent_house_delete",arrayList.get(pos).getRh_bh());
	}
}
