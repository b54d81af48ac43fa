/*
 * Lists the user's unused coupons (type 0) with paging and pull-to-refresh, and opens
 * YouhuiShopDetail2 with the coupon's shop id when a row is tapped. getData builds the
 * my_youhui_cop request in an ArrayMap with the user id, page and type, and sends it through
 * NetCall. Status 1 passes the coupon list to setAdapter. page is shared by the refresh, load-more
 * and response paths: the delayed runnables set it, and setAdapter reads it to choose between
 * replacing and appending rows.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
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
import com.my.remote.bean.Coplistbean;
import com.my.remote.bean.YHCopBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class My_CardNONew extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener,MyCardAdapter.FinishListener{

	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView list;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ArrayList<Coplistbean> arrayList;
	private MyCardAdapter adapter;


	private String type ="0";//状态 0 为获取未使用的 1 为使用
	private int page =0;//分页
	private View view;
	public My_CardNONew() {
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
		list.setOnRefreshListener(My_CardNONew.this);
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
		// The request is sent only while the fragment is attached, because the delayed refresh
		// runnables may run after it has left its activity.
		if (getActivity()!= null) {
			ArrayMap<String,String> arrayMap=new ArrayMap<>();
			arrayMap.put("action","my_youhui_cop");
			arrayMap.put("mra_bh",Config.getUserID(getActivity()));
			arrayMap.put("start_page",""+page);
			arrayMap.put("type",""+type);
			NetCall.getInstance(getActivity()).get(arrayMap, new UIReFlashHandle<>(new MyDataListener<YHCopBean>() {

				@Override
				public void onSuccess(YHCopBean t) {
					// Status 0 shows the server's message and ends loading, and status 1 fills the
					// list. Other values leave the screen as it is.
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
	}
	protected void setAdapter(ArrayList<Coplistbean> t) {
		// On page 0 the list is cleared and a new adapter is set, so a refresh drops earlier
		// pages. Otherwise rows are appended; for example, 8 existing rows plus 5 new ones give 13
		// as the total item count.
		if (page==0) {
			arrayList.clear();
			arrayList.addAll(t);
			adapter=new MyCardAdapter(getActivity(), arrayList, R.layout.mycardlistitem);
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
				// position - 1 maps list positions to arrayList indexes, so position 1 is the
				// first coupon.
				intent.putExtra("msi_bh",arrayList.get(position-1).getShopid());
				startActivity(intent);
			}
		});
		ListViewUtil.ListViewEmpty(getActivity(),list);
		onDone();
	}
	protected void OnError() {
		onError();
		// Retry shows the loading state again and reruns getData with the current page and type.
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
		ShowUtil.showToash(getActivity(),"删除这一项");
	}
	


}
