/*
 * A fragment that shows a paged list from the "bb_mylove" request for the signed-in user, filtered
 * by a type taken from the host tab. Pull-to-refresh and load-more wait three seconds, then change
 * page and call getList. Page 0 builds a new adapter, and later pages go to the existing one. A
 * row's button goes through guanzhu, which stores the row's flh_bh and asks for confirmation.
 * onSure then sends "dd_del_guanzhu" and, on status 1, reloads from page 0. onAttach must run
 * before onCreateView, because getList reads type.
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
import com.my.remote.love.adapter.LoveQiuzhuMessageAdapter;
import com.my.remote.love.bean.BBMyloveBean;
import com.my.remote.love.bean.BBMyloveListBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoveGuanzhuMessage01 extends BaseLoveFragment implements
		RefreshSwipeMenuListView.OnRefreshListener, LoveQiuzhuMessageAdapter.GuanzhuListener,
		DeleteDialog.onSureLinstener, LoveQiuzhuMessageAdapter.NextGZListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Zero-based page sent as start_page. It is 0 for a fresh load and raised by one for each
	 * load-more, and onFailed lowers it again.
	 */
	private int page = 0;
	private LoveQiuzhuMessageAdapter adapter;
	/**
	 * Copy of the host's num; the switch below maps 0, 1 and 2 to the type values "", "0" and "1".
	 */
	private int index;
	private String type;
	/**
	 * Written by guanzhu and read by quxiaoguanzhu, including when the error button retries it.
	 */
	private String flh_bh;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.love_fragmentshijian01, null);
		ViewUtils.inject(this, view);

		onLoading(show);
		ListViewUtil.ListViewEmpty(getActivity(), list);
		initdata();
		// Runs after inject and initdata, so list is bound and has its refresh listener before the
		// first response arrives.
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
		// With any other host, or a num outside 0 to 2, type stays null.
		if (activity instanceof LoveBBguanzhuTab) {
			index = ((LoveBBguanzhuTab) activity).num;
			switch (index) {
             case 0:
            	 type="";
				break;
			 case 1:
				type="0";
				break;

			 case 2:
				type="1";
				break;
			 default:
				break;
			}
		
		}
	}

	private void getList() {
		HashMap<String, String> listdata = new HashMap<String, String>();
		listdata.put("action", "bb_mylove");
		listdata.put("mra_bh", Config.getUserID(getActivity()));
		listdata.put("start_page", "" + page);
		// A null type is sent as the text "null", because string concatenation turns null into
		// those four letters.
		listdata.put("type", "" + type);

		NetCall.getInstance(getActivity()).get(listdata,
				new UIReFlashHandle<BBMyloveListBean>(
						new MyDataListener<BBMyloveListBean>() {

							@Override
							public void onErrorNet(String msg) {
								// The retry button set by nohavenet repeats the request with the
								// same page value.
								onError();
								nohavenet();
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(getActivity(), msg);
								// Undoes the raise made by onLoadMore, so the next load-more asks
								// for the same page again; e.g. page 3 fails and goes back to 2.
								if (page > 0) {
									page--;
								}
								list.complete();
								onDone();
							}

							@Override
							public void onSuccess(BBMyloveListBean t) {

								// Status 0 only shows the server's message, and any other status
								// is ignored.
								switch (t.getStatus()) {
								case 0:
									ShowUtil.showToash(getActivity(), t.getMsg());
									break;
								case 1:
									setAdapter(t.getList());
									break;

								}

							}

						}, BBMyloveListBean.class));
	}

	protected void setAdapter(ArrayList<BBMyloveBean> data) {
		// Page 0 replaces the whole adapter, for example after a refresh or after the
		// dd_del_guanzhu request succeeds. Later pages hand just the new batch to onDataChange.
		if (page == 0) {
			adapter = new LoveQiuzhuMessageAdapter(getActivity(), data, R.layout.love_qiuzhu_message_item,this,this);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(data);
		}
		ListViewUtil.ListViewEmpty(getActivity(), list);
		list.setPage(page);
		list.setmTotalItemCount(data.size());
		list.complete();
		// Set again on every load. It passes the clicked row's request.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), LoveBBDetail.class);

				// getItemAtPosition allows for the list's header.
				intent.putExtra("flh_bh", ((BBMyloveBean) parent.getItemAtPosition(position)).getFlh_bh());
				startActivity(intent);
			}
		});
		onDone();
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The page is reset inside the delayed task, not when the gesture happens, so it changes
		// three seconds later.
		handler.postDelayed(new Runnable() {

			@Override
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

			@Override
			public void run() {
				page++;
				getList();
			}
		}, 3000);

	}
	
	private void nohavenet() {
		// This button and the one in noquxiaohavenet share one listener slot, so the latest
		// network error decides which request the button repeats.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getList();
			}
		});
	}

	@Override
	public void guanzhu(String bh) {
		// The tapped row's request is kept for the unfollow sent on confirm.
		flh_bh = bh;
		// The fragment passes itself as the listener, so confirming the dialog reaches onSure
		// below.
		new DeleteDialog(getActivity(),"你确定要取消关注吗？", this).show();
	}

	@Override
	public void onSure() {
		quxiaoguanzhu();
	}

	private void quxiaoguanzhu() {
		HashMap<String, String>quxiao=new HashMap<String, String>();
		quxiao.put("action", "dd_del_guanzhu");
		// Uses the value stored by the latest guanzhu call.
		quxiao.put("flh_bh", flh_bh);
		quxiao.put("mra_bh", Config.getUserID(getActivity()));
		NetCall.getInstance(getActivity()).get(quxiao, new UIReFlashHandle<StringBean>(
				new MyDataListener<StringBean>() {

					@Override
					public void onErrorNet(String msg) {
						onError();
						noquxiaohavenet();
					}

					@Override
					public void onFailed(String msg) {
						// A failure only shows the message, and the list is left as it was.
						ShowUtil.showToash(getActivity(), msg);
					}

					@Override
					public void onSuccess(StringBean t) {
						
						switch (t.getStatus()) {
						case 0:
							ShowUtil.showToash(getActivity(), t.getMsg());
							break;
                        case 1:
                        	ShowUtil.showToash(getActivity(), t.getMsg());
							// After a successful unfollow, the list is reloaded from page 0.
							page = 0;
							getList();
							break;
						}
						
					}

					

				}, StringBean.class));

	}
	protected void noquxiaohavenet() {
		
			mLayout.setErrorButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					quxiaoguanzhu();
				}
			});
	}

	/**
	 * The adapter reports each row's id here as it is bound; the tapped row's own is used instead.
	 */
	@Override
	public void bh(String fbh) {
	}
}
