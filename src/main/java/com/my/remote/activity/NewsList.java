/*
 * Shows a paged news list with a banner header above the rows. onCreate asks New_listImpl for page
 * 0, and the answer comes back through new_listsuccess, new_listfail or error. The page field is
 * shared by all of these. Pull-to-refresh resets it to 0 and load-more increments it, each after a
 * 2-second delay. new_listsuccess then reads it to decide between building a new adapter and
 * updating the existing one. Tapping a news row opens NewsDetail with that item's id.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.NewsAdapter;
import com.my.remote.bean.NewsBean;
import com.my.remote.dao.New_listListener;
import com.my.remote.impl.New_listImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class NewsList extends BaseActivity implements New_listListener, RefreshSwipeMenuListView.OnRefreshListener {
	@ViewInject(R.id.listview)
	private RefreshSwipeMenuListView listview;
	private ArrayList<NewsBean> arrayList;
	private New_listImpl new_listImpl;
	private Context context;
	private NewsAdapter adapter;
	/**
	 * Page index sent to newlist as a string; 0 means the first page and makes new_listsuccess
	 * rebuild the adapter.
	 */
	private int page = 0;
	private int[] url;
	@ViewInject(R.id.slideshowView)
	private SlideShowAdView slideshowView;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		ViewUtils.inject(this);
		// Puts the loading state over the show layout until onDone or onError replaces it.
		onLoading(show);
		context = NewsList.this;
		TitleUtil.initTitle(this, "头条新闻");
		findId();
		new_listImpl = new New_listImpl();
		new_listImpl.newlist(page + "", this);
		listview.setListViewMode(2);
		listview.setOnRefreshListener(this);
	}

	private void findId() {
		// The header is inflated with no parent and injected on its own, so header fields such as
		// slideshowView are bound from this view; setImages must come after that inject.
		View view = LayoutInflater.from(this).inflate(R.layout.news_header, null);
		ViewUtils.inject(this, view);
		url = new int[] { R.drawable.news_banner };
		slideshowView.setImages(url);
		listview.addHeaderView(view);
		listview.setFocusable(true);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The banner header (position 1, after the list's own refresh header) opens nothing.
				if (position < 2) {
					return;
				}
				Intent intent = new Intent(NewsList.this, NewsDetail.class);
				// Subtracting 2 skips the two header rows, so position 2 maps to arrayList index
				// 0.
				intent.putExtra("newid", arrayList.get(position - 2).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void new_listsuccess(String msg) {
		// A page-0 result replaces the list with the impl's data and attaches a fresh adapter.
		// Later pages reuse the adapter, so one page-0 success must have come first.
		if (page == 0) {
			arrayList = new_listImpl.getData();
			adapter = new NewsAdapter(arrayList, this);
			listview.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		// Gives the list view the current page and total item count before complete() closes its
		// refresh or load state.
		listview.setPage(page);
		listview.setmTotalItemCount(arrayList.size());
		listview.complete();
		onDone();
	}

	@Override
	public void new_listfail(String msg) {
		onDone();
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading state again and asks for the current page value.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				new_listImpl.newlist(page + "", NewsList.this);
			}
		});

	}

	@Override
	public void onRefresh() {
		// The Handler is created on the UI thread, so the reset and the request run there 2000 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				new_listImpl.newlist(page + "", NewsList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is incremented before the request, so the first load-more after page 0
				// asks for "1".
				page++;
				new_listImpl.newlist(page + "", NewsList.this);
			}

		}, 2000);
	}
}
