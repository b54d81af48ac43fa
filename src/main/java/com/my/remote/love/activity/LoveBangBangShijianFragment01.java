/*
 * Lists the user's help requests for one status filter and lets the user end one. onAttach turns
 * the host tab's num into type, and onCreateView shows the loading state and requests page 0.
 * getList's response reaches setAdapter, which either replaces or extends the rows.
 * Pull-to-refresh and load-more change page after a delay and request again. Ending a row calls
 * del, which keeps that row's status and request until the confirm dialog's onSure sends
 * dd_end_jion.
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
import com.my.remote.love.adapter.LoveSendQiuZhuAdapter;
import com.my.remote.love.bean.LoveBBissueBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.bean.loveissueBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件列表
 */
public class LoveBangBangShijianFragment01 extends BaseLoveFragment implements RefreshSwipeMenuListView.OnRefreshListener, LoveSendQiuZhuAdapter.endListener,DeleteDialog.onSureLinstener, LoveSendQiuZhuAdapter.NextListener{

	private View view;
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	private LoveSendQiuZhuAdapter adapter;
	private ArrayList<loveissueBean> rows;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Page 0 builds a new adapter in setAdapter, and any higher page is added to its rows.
	 */
	private int page = 0;
	private int index;
	private String type;
	/**
	 * The request whose 结束 was tapped, set in del(); dd_end_jion sends it.
	 */
	private String flh_bh;
	/**
	 * Status of the request being ended, sent as type by dd_end_jion.
	 */
	private String flh_zt;
	@Override

	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.love_fragmentshijian01, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		// The empty view is set before the first response, and set again in setAdapter once rows
		// arrive.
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
		// onAttach runs before onCreateView, so type is set before the first getList. With another
		// host, or with num outside 0 to 2, type stays null and getList sends the string "null".
		if (activity instanceof LoveBangBagTab) {
			index = ((LoveBangBagTab) activity).num;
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
		HashMap<String, String> listdata = new HashMap<>();
		listdata.put("action", "bb_loveissue");
		listdata.put("mra_bh", Config.getUserID(getActivity()));
		// The current page is sent as text, so a load-more after page 0 asks for start_page "1".
		listdata.put("start_page", "" + page);
		listdata.put("type", type+"");
		NetCall.getInstance(getActivity()).get(listdata,
				new UIReFlashHandle<>(new MyDataListener<LoveBBissueBean>() {

					@Override
					public void onErrorNet(String msg) {
						onError();
						nohavenet();
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(getActivity(), msg);
						list.complete();
						onDone();
					}

					@Override
					public void onSuccess(LoveBBissueBean t) {
						// Only statuses 0 and 1 are handled. Any other status leaves the list in
						// its current refresh state.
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
				}, LoveBBissueBean.class));
	}

	protected void setAdapter(ArrayList<loveissueBean> data) {
		// With page 0, the server's list object becomes rows itself. Later pages are appended to
		// it, and the existing adapter is told to reload from rows.
		if (page == 0) {
			rows = data;
			adapter = new LoveSendQiuZhuAdapter(getActivity(), data, R.layout.love_qiuzhu_item,this,this);
			list.setAdapter(adapter);
		}else {
			rows.addAll(data);
			adapter.onDataChange(rows);
		}
		ListViewUtil.ListViewEmpty(getActivity(), list);
		list.setPage(page);
		// The count given is this page's size, not the running total in rows: after pages of 10
		// and 4 rows, it is 4.
		list.setmTotalItemCount(data.size());
		list.complete();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), LoveBBDetail.class);
				// The tapped row's request; getItemAtPosition allows for the list's header.
				intent.putExtra("flh_bh", ((loveissueBean) parent.getItemAtPosition(position)).getFlh_bh());
				startActivity(intent);
			}
		});
		onDone();
	}

	private void nohavenet() {
		// The retry button repeats getList with the current page value.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getList();
			}
		});

	}

	@Override
	public void onRefresh() {
		// The Handler is bound to the calling thread's looper, so the reload runs on that thread
		// after 3000 ms.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				page = 0;
				getList();
			}
		}, 3000);

	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// page is raised before the request, so a load-more from page 0 asks for page 1
				// and setAdapter appends the result.
				page++;
				getList();
			}
		}, 3000);
	}

	@Override
	public void del(String typezt,String bh) {
		// The row's status and request are kept here. The end request waits for the dialog's onSure.
		flh_zt=typezt;
		flh_bh=bh;
		new DeleteDialog(getActivity(), "确定结束求助吗？", this).show();
	}

	@Override
	public void onSure() {
		dd_end_jion();
		
	}

	private void dd_end_jion() {
		HashMap<String, String> endjoin = new HashMap<>();
		endjoin.put("action", "dd_end_jion");
		endjoin.put("type", flh_zt+"");
		endjoin.put("flh_bh", flh_bh+"");
		NetCall.getInstance(getActivity()).get(endjoin, new UIReFlashHandle<>(new MyDataListener<StringBean>() {

			@Override
			public void onSuccess(StringBean t) {
				// Both statuses only show the server's message. The rows stay as shown until the
				// list is refreshed.
				switch (t.getStatus()) {
				case 0:
					ShowUtil.showToash(getActivity(), t.getMsg());
					break;
				case 1:
					ShowUtil.showToash(getActivity(), t.getMsg());
					break;
				}
			}
			
			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(getActivity(), msg);
			}
			
			@Override
			public void onErrorNet(String msg) {
				onError();
				endnohavenet();
			}
		}, StringBean.class));
	}

	protected void endnohavenet() {
		// Same retry pattern as nohavenet, but the button resends the end request with the stored
		// flh_zt and flh_bh.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dd_end_jion();
			}
		});
	}

	@Override
	public void hb(String fbh) {
		// Rows report their request as they are bound; the tapped row's own is used instead.
	}
}
