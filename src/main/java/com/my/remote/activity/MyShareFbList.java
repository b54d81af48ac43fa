/*
 * Fragment that shows one category of the user's published shares as a paged, pull-to-refresh list
 * and opens a detail screen for a tapped row. The category comes from the host tab activity when
 * the fragment attaches. Every request sends it with the current page number to MyShareListImpl,
 * which answers through getSuccess, getFailed or error. The page field is shared by refresh,
 * load-more, failure rollback and broadcast reloads, and it decides whether a response replaces
 * the adapter or is handed to it. A receiver registered while the view is created, and removed in
 * onDestroy, triggers a reload from page 0.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.my.remote.adapter.MyShareFbAdapter;
import com.my.remote.bean.MyShareFBBean;
import com.my.remote.dao.MyShareListListener;
import com.my.remote.impl.MyShareListImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

/**
 * 我发布的
 */
public class MyShareFbList extends BaseFragment  implements MyShareListListener,
    RefreshSwipeMenuListView.OnRefreshListener, MyShareReceiver.MyShareReceiverListener {

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listView;

	@ViewInject(R.id.show)
	private LinearLayout show;

	private String type;
	private MyShareListImpl listImpl;
	private MyShareFbAdapter adapter;
	private Intent intent;
	/**
	 * Zero-based page index, sent as a string. Refresh and broadcast reloads reset it to 0,
	 * load-more raises it, and a failed request lowers it again.
	 */
	private int page=0;
	private MyShareReceiver receiver;
	private View view;
	private int index;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_list,null);
		ViewUtils.inject(MyShareFbList.this, view);
		initData();
		register();
		return view;
	}

	private void register() {
		receiver = new MyShareReceiver(MyShareFbList.this, getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction(MyShareReceiver.ACTION);
		// Registered on the host activity rather than the fragment, so onDestroy must unregister
		// through getActivity as well.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}
	private void initData() {
		onLoading(show);
		listImpl=new MyShareListImpl();
		// The first request uses page 0 and the type chosen in onAttach, which the framework runs
		// before onCreateView.
		listImpl.getList(getActivity(),type,""+page,this);
		listView.setListViewMode(2);
		listView.setOnRefreshListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a MyShareFbTab host supplies a category. num values 0 to 3 map to the same digit as
		// a string; any other value leaves type unchanged, which is null on a fresh fragment.
		if (activity instanceof MyShareFbTab){
			index = ((MyShareFbTab)activity).num;
			switch (index) {
			case 0:
				type="0";
				break;
			case 1:
				type="1";
				break;
			case 2:
				type="2";
				break;
			case 3:
				type="3";
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void getSuccess(final ArrayList<MyShareFBBean> arrayList) {
			// Page 0 (first load, refresh or broadcast reload) builds a new adapter, so older rows
			// are dropped. Later pages are passed to onDataChange.
			if (page == 0 || adapter == null) {
				adapter = new MyShareFbAdapter(getActivity(), arrayList, R.layout.my_share_fb_item);
				listView.setAdapter(adapter);
			} else {
				adapter.onDataChange(arrayList);
			}
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					intent = new Intent(getActivity(), MyShareFbDetail.class);
					// The click position is reduced by one before indexing, so position 1 opens
					// the first bean of the list from this response.
					intent.putExtra("id", arrayList.get(position-1).getId());
					startActivity(intent);
				}
			});
			ListViewUtil.ListViewEmpty(getActivity(),listView);
			listView.setPage(page);
			listView.setmTotalItemCount(arrayList.size());
			listView.complete();
			onDone();
	}

	@Override
	public void getFailed(String msg) {
		// Rolls back the increment made by onLoadMore, so the next attempt asks for the same page
		// again. page never drops below 0.
		if (page > 0) {
			page--;
		}
		onDone();
		ShowUtil.showToash(getActivity(),msg);
	}


	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				// The retry reuses the current page value, so a failed load-more is retried for
				// the same page.
				listImpl.getList(getActivity(),type,""+page,MyShareFbList.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The request runs 2000 ms after the pull, on the thread that created this Handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page =0;
				listImpl.getList(getActivity(),type,""+page,MyShareFbList.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page++;
				listImpl.getList(getActivity(),type,""+page,MyShareFbList.this);
			}
		}, 2000);
	}

	@Override
	public void onupData() {
		// Reached through MyShareReceiver when a share changes on another screen. It reloads from
		// page 0 at once, without the delay used by pull-to-refresh.
		page =0;
		listImpl.getList(getActivity(),type,""+page,MyShareFbList.this);
	}
}
