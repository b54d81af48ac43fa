/*
 * Lists the user's coupons of type 2 in a pull-to-refresh list with paging, and opens a shop
 * detail screen when a coupon is tapped. getData sends a my_youhui_cop request with the user id,
 * page and type. A status of 1 hands the coupon list to setAdapter, which replaces the rows on
 * page 0 and appends them on later pages. Refresh and load-more both wait three seconds, then set
 * page and call getData. That makes page the shared state that tells setAdapter whether to replace
 * or append.
 */
package com.my.remote.activity;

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
import com.my.remote.adapter.MyCardAdapter;
import com.my.remote.adapter.MyCardGuoqiAdapter;
import com.my.remote.bean.Coplistbean;
import com.my.remote.bean.YHCopBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class My_CardGuoqiNew extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,MyCardAdapter.FinishListener{

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ArrayList<Coplistbean> arrayList;
	private MyCardGuoqiAdapter adapter;


	/**
	 * This tab sends type 2, while the other coupon tabs send the same request with a different
	 * type.
	 */
	private String type ="2";//状态 0 为获取未使用的 1 为使用
	private int page =0;//分页
	private View view;
	public My_CardGuoqiNew() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.my_order_list, null);
		ViewUtils.inject(this, view);
		onLoading(show);
		list.setListViewMode(2);
		list.setOnRefreshListener(My_CardGuoqiNew.this);
		arrayList=new ArrayList<>();
		getData();
		return view;
	}

	@Override
	public void onRefresh() {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resetting page to 0 makes setAdapter clear the list instead of appending to it.
				page=0;
				getData();
			}
		}, 3000);
	}

	@Override
	public void onLoadMore() {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				getData();
			}
		}, 3000);
	}
	
	private void getData(){
		// The delayed runnables can fire after the fragment has been detached, when getActivity()
		// returns null, and the request is skipped in that case.
		if (getActivity()==null) {
			return;
		}
        HashMap<String,String> data=new HashMap<>();
        data.put("action","my_youhui_cop");
		data.put("mra_bh",Config.getUserID(getActivity()));
		data.put("start_page",""+page);
		data.put("type",""+type);
		NetCall.getInstance(getActivity()).get(data, new UIReFlashHandle<>(new MyDataListener<YHCopBean>() {

			@Override
			public void onSuccess(YHCopBean t) {
					// Status 0 shows the server message and ends loading. Any status other than 0
					// or 1 changes nothing on screen.
					switch (t.getStatus()){
						case 0:
							ShowUtil.showToash(getActivity(), t.getMsg());
							onDone();
							break;
						case 1:
							setAdapter(t.getList());
							break;
					}
			}

			@Override
			public void onFailed(String msg) {
					ShowUtil.showToash(getActivity(),msg);
					onDone();
			}

			@Override
			public void onErrorNet(String msg) {
				OnError();
			}
		}, YHCopBean.class));
	}
	protected void setAdapter(ArrayList<Coplistbean> t) {
		// Page 0 rebuilds the adapter on a cleared list, and later pages append. For example, 10
		// rows on page 0 and 10 on page 1 give a total item count of 20.
		if (page==0) {
			arrayList.clear();
			arrayList.addAll(t);
			adapter=new MyCardGuoqiAdapter(getActivity(), arrayList, R.layout.mycardlistitem);
			list.setAdapter(adapter);
		}else {
			arrayList.addAll(t);
			adapter.onDataChange(arrayList);
		}
		closeDialog();
		list.setPage(page);
		list.setmTotalItemCount(arrayList.size());
		list.complete();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(getActivity(),YouhuiShopDetail2.class);
				// Positions are offset by one, so the row at position 1 opens arrayList.get(0).
				// The listener is set again on every load, but it always reads the same arrayList.
				intent.putExtra("msi_bh",arrayList.get(position-1).getShopid());
				startActivity(intent);
			}
		});
		ListViewUtil.ListViewEmpty(getActivity(),list);
		onDone();
	}
	protected void OnError() {
		onError();
		// Retry repeats getData with the current page, so a failed load-more is retried for that
		// same page.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getData();
			}
		});
	}


	@Override
	public void finish(int position) {
	}
	


}
