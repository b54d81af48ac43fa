/*
 * Lists the user's own published demands with paging, pull-to-refresh, swipe delete and
 * multi-select delete. MyHallImpl fetches a page and answers through myhallSuccess or
 * myhallFailed; DelMyHallImpl deletes and answers through delSuccess or delFailed. The page
 * number, the list taken from the impl and a parallel list of selection flags are shared by every
 * path. A successful delete leaves edit mode and reloads page 0.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.MyReleaseAdapter;
import com.my.remote.bean.MyReleaseBean;
import com.my.remote.dao.DelMyHallListener;
import com.my.remote.dao.MyHallListener;
import com.my.remote.impl.DelMyHallImpl;
import com.my.remote.impl.MyHallImpl;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.SelectUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class MyRelease extends BaseActivityWhite implements MyHallListener, RefreshSwipeMenuListView.OnRefreshListener, DeleteDialog.onSureLinstener, DelMyHallListener {
	@ViewInject(R.id.my_list)
	private RefreshSwipeMenuListView my_list;
	@ViewInject(R.id.delect)
	private TextView delect;
	@ViewInject(R.id.sure)
	private LinearLayout sure;
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;
	@ViewInject(R.id.text_right)
	private TextView text_right;
	@ViewInject(R.id.all_select)
	private LinearLayout all_select;
	@ViewInject(R.id.select_img)
	private ImageView select_img;
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.title)
	private TextView title;
	/**
	 * True means the screen is not in edit mode, so the next tap on the title button enters it.
	 */
	private boolean isEdit = true;
	private ArrayList<MyReleaseBean> arrayList;
	private MyReleaseAdapter adapter;
	private MyHallImpl hallImpl;
	/**
	 * Zero-based page, sent as a string. Page 0 rebuilds the adapter, and higher pages update it.
	 */
	private int page = 0;
	/**
	 * True means the next tap on select-all selects every item; false means it clears them.
	 */
	private boolean isAll = true;
	private DelMyHallImpl delMyHallImpl;
	/**
	 * One selection flag per item, reset to all false on each load.
	 */
	private ArrayList<Boolean> booleans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_release);
		ViewUtils.inject(this);
		TitleUtil.setOnfininsh(back, this);
		initData();
	}

	private void initData() {
		showDialog();
		my_list.setMenuCreator(SlideListUtils.createSimpMune(this));
		booleans = new ArrayList<Boolean>();
		hallImpl = new MyHallImpl();
		delMyHallImpl = new DelMyHallImpl();
		// my demands are deleted as type dz
		delMyHallImpl.setType("dz");
		// The first fetch starts at once with page 0, and the showDialog call above covers the
		// wait.
		hallImpl.getData(this, "" + page, this);
		my_list.setOnRefreshListener(this);
		my_list.setListViewMode(2);
		my_list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// Swipe action index 0 deletes just that one item by its id, with no
					// confirmation dialog.
					delMyHallImpl.upData(MyRelease.this, arrayList.get(position).getId(), MyRelease.this);
					break;
				}
			}
		});
		my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list's refresh header
				startActivity(new Intent(MyRelease.this, MyReleaseDetail.class).putExtra("id", arrayList.get(position - 1).getId()));
			}
		});
	}

	@OnClick({ R.id.all_select, R.id.delect, R.id.title_right })
	private void onClick(View v) {
		// Nothing happens until the first successful load has created the adapter.
		if (adapter == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.title_right:
			if (isEdit) {
				// Entering edit mode shows the checkboxes and the delete bar. Leaving it also
				// clears every flag and resets select-all to its unselected icon.
				adapter.onCheckChange(true);
				sure.setVisibility(View.VISIBLE);
				isEdit = false;
				text_right.setText("完成");
			} else {
				sure.setVisibility(View.GONE);
				adapter.onCheckChange(false);
				booleans = SelectUtil.cancalAll(booleans);
				adapter.onBooleansChange(booleans);
				isEdit = true;
				isAll = true;
				select_img.setImageResource(R.drawable.dl_15);
				text_right.setText("编辑");
			}
			break;
		case R.id.all_select:
			if (isAll) {
				booleans = SelectUtil.selectAll(booleans);
				adapter.onAllSelect(booleans);
				isAll = false;
				select_img.setImageResource(R.drawable.dl_xz_15);
			} else {
				booleans = SelectUtil.cancalAll(booleans);
				adapter.onBooleansChange(booleans);
				isAll = true;
				select_img.setImageResource(R.drawable.dl_15);
			}
			break;
		case R.id.delect:
			// The deletion itself runs in onSure, after the user confirms.
			new DeleteDialog(this, "是否删除所选信息？", this).show();
			break;
		}
	}

	@Override
	public void myhallSuccess(String msg) {
		closeDialog();
		arrayList = hallImpl.getArrayList();
		// The flags are rebuilt to match the new list size; for example, 12 items give 12 false
		// entries.
		booleans.clear();
		for (int i = 0; i < arrayList.size(); i++) {
			booleans.add(false);
		}
		// Page 0 builds a new adapter and attaches it; later pages pass the new list to the
		// existing adapter.
		if (page == 0) {
			adapter = new MyReleaseAdapter(this, arrayList, R.layout.my_release_item);
			adapter.setShow(false);
			adapter.setBooleans(booleans);
			my_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
			adapter.setShow(false);
			adapter.setBooleans(booleans);
		}
	}

	@Override
	public void myhallFailed(String msg) {
		closeDialog();
		// Undoes the increment from onLoadMore so the next attempt asks for the same page; page
		// never drops below 0.
		if (page > 0) {
			page--;
		}
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onSure() {
		showDialog();
		// Sends the ids of the selected items, taken from the adapter's selection and the current
		// list.
		delMyHallImpl.upData(this, SelectUtil.getSelectId(adapter.getSelectNum(), arrayList), this);
	}

	@Override
	public void delSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		sure.setVisibility(View.GONE); 
		adapter.onCheckChange(false);
		booleans = SelectUtil.cancalAll(booleans);
		adapter.onBooleansChange(booleans);
		isEdit = true;
		isAll = true;
		select_img.setImageResource(R.drawable.dl_15);
		text_right.setText("编辑");
		// After deleting, the list is reloaded from page 0 so the removed items disappear.
		page = 0;
		showDialog();
		hallImpl.getData(MyRelease.this, "" + page, MyRelease.this);
	}
	
	@Override
	public void delFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// After a 2000 ms delay the list is fetched again from page 0. complete() ends the pull
		// state once the request is issued, not when the data arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				hallImpl.getData(MyRelease.this, "" + page, MyRelease.this);
				my_list.complete();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		// Same delay. The page is raised before the fetch and lowered again in myhallFailed if the
		// fetch fails.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				hallImpl.getData(MyRelease.this, "" + page, MyRelease.this);
				my_list.complete();
			}
		}, 2000);
	}
}
