/*
 * Shows the SW favourites list in a swipe-menu list, fetched through MyStoreImpl with type "SW",
 * while deletions through DelMyHallImpl are sent with type "MS". initData starts the first load,
 * and pull-to-refresh, load-more, the error retry button and a successful delete load again, each
 * result rebuilding arrayList, booleans and the adapter in mystoresuccess. MyLoveTab drives edit
 * mode through onTitle and onHide, sharing isEdit, isAll, booleans and the sure bar with the
 * select-all and delete buttons. Rows can be deleted singly from the swipe menu or in bulk through
 * the DeleteDialog confirm.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.fenlavex.util.SwipeMenu;
import com.my.remote.R;
import com.my.remote.adapter.MyLoveAdapter;
import com.my.remote.bean.MyLovePRBean;
import com.my.remote.dao.DelMyHallListener;
import com.my.remote.dao.My_storeLinstener;
import com.my.remote.impl.DelMyHallImpl;
import com.my.remote.impl.MyStoreImpl;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.SelectUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListUtils;

import java.util.ArrayList;

public class MyLoveSW extends BaseFragment implements My_storeLinstener,RefreshSwipeMenuListView.OnRefreshListener,MyLoveTab.titleListener,
														com.my.remote.util.DeleteDialog.onSureLinstener,DelMyHallListener  {
	private MyStoreImpl storeImpl;
	private MyLoveAdapter adapter;
	private DelMyHallImpl delMyHallImpl;
	private ArrayList<MyLovePRBean> arrayList;
	/**
	 * Type sent with delete requests; initData sets it to "MS", which differs from the "SW" used
	 * for fetching.
	 */
	private String type;
	@ViewInject(R.id.show) private LinearLayout show;
	@ViewInject(R.id.my_list) private RefreshSwipeMenuListView my_list;
	@ViewInject(R.id.all_select) private LinearLayout all_select;//全选
	@ViewInject(R.id.select_img) private ImageView select_img;//全选图标
	@ViewInject(R.id.delect) private TextView delect;//删除
	@ViewInject(R.id.sure) private LinearLayout sure;//底部
	/**
	 * Selection flags, one per item in arrayList, reset to false on each successful load.
	 */
	private ArrayList<Boolean> booleans;
	/**
	 * isAll true means the next all_select tap selects all; isEdit true means the next title tap
	 * enters edit mode.
	 */
	private boolean isAll=true,isEdit=true;
	/**
	 * Zero-based page sent to mystore; page 0 creates the adapter and later pages reuse it.
	 */
	private int page=0;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.my_love_pr, null);
		ViewUtils.inject(this, view);
		initData();
		return view;
	}
	
	private void initData(){
		onLoading(show);
		// The empty-list handling is applied once here, before any data arrives, and not again
		// after loads.
		ListViewUtil.ListViewEmpty(getActivity(), my_list);
		booleans=new ArrayList<Boolean>();
		((MyLoveTab)getActivity()).setListener(this);;
		my_list.setMenuCreator(SlideListUtils.createSimpMune(getActivity()));
		
		storeImpl=new MyStoreImpl();
		delMyHallImpl=new DelMyHallImpl();
		
		type="MS";
		storeImpl.setType("SW");
		// Unlike the fetches in mystoresuccess paths, this first request is sent without checking
		// that an activity is attached.
		storeImpl.mystore(getActivity(), page + "", this);
		my_list.setOnRefreshListener(this);
		my_list.setListViewMode(2);
		my_list.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					delMyHallImpl.setType(type);
					// Swipe menu item 0 deletes the swiped row, looked up in arrayList by position
					// with no offset.
					delMyHallImpl.upData(getActivity(), arrayList.get(position).getId(), MyLoveSW.this);
					break;
				}
			}
		});
		my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), ServerDetail.class);
				// The item-click position is one ahead of arrayList, so position 3 opens
				// arrayList.get(2); the id travels as the "id" extra.
				intent.putExtra("id", arrayList.get(position-1).getId());
				startActivity(intent);
				
			}
		});
	}
	
	
	@OnClick({R.id.all_select,R.id.delect})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.all_select:
			// Toggles between selecting and clearing all rows, switching the icon to match; relies
			// on the adapter built by the first load.
			if(isAll){
				booleans=SelectUtil.selectAll(booleans);
				adapter.onAllSelect(booleans);
				isAll=false;
				select_img.setImageResource(R.drawable.dl_xz_15);
			}else{
				booleans=SelectUtil.cancalAll(booleans);
				adapter.onBooleansChange(booleans);
				isAll=true;
				select_img.setImageResource(R.drawable.dl_15);
			}
			
			break;
		case R.id.delect:
			// Passing this as the dialog's onSureLinstener routes confirmation to onSure.
			new com.my.remote.util.DeleteDialog(getActivity(), "是否删除所选信息？",MyLoveSW.this).show();
			break;
		}
	}
	
	
	@Override
	public void onRefresh() {
		// Refresh waits 2000 ms on the calling thread's looper, then reloads page 0.
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				page=0;
				storeImpl.mystore(getActivity(), page+"", MyLoveSW.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Incrementing first means the first load-more requests page 1.
				page++;
				storeImpl.mystore(getActivity(), page+"", MyLoveSW.this);
			}
		}, 2000);	
	}

	@Override
	public void mystoresuccess(String msg) {
		arrayList=storeImpl.getArrayList();
		// Clearing and refilling with false drops every selection, giving one flag per loaded
		// item.
		booleans.clear();
		for(int i=0;i<arrayList.size();i++){
			booleans.add(false);
		}
		// Page 0 replaces the adapter entirely; other pages pass the new list to the current
		// adapter.
		if(page==0){
			adapter=new MyLoveAdapter(getActivity(), arrayList, R.layout.my_release_item);
			adapter.setShow(false);
			adapter.setBooleans(booleans);
			my_list.setAdapter(adapter);
		}else{
			adapter.onDataChange(arrayList);
			adapter.setShow(false);
			adapter.setBooleans(booleans);
		}
		// Gives the list the current page and item count, then complete() closes the pending
		// refresh or load.
		my_list.setPage(page);
		my_list.setmTotalItemCount(arrayList.size());
		my_list.complete();
		onDone();
	}

	@Override
	public void mystorefail(String msg) {
		ShowUtil.showToash(getActivity(), msg);
		onDone();
	}


	@Override
	public void onTitle(int index) {
		// Reacts only when the title tap passes index 2; each such tap flips between entering and
		// leaving edit mode.
		if(index==2){
			if(isEdit){
				adapter.onCheckChange(true);
				sure.setVisibility(View.VISIBLE);
				isEdit=false;
			}else{
				// Leaving edit mode hides the bottom bar and clears all selection flags.
				sure.setVisibility(View.GONE);
				adapter.onCheckChange(false);
				booleans=SelectUtil.cancalAll(booleans);
				adapter.onBooleansChange(booleans);
				isEdit=true;
				isAll=true;
			}
		}
		
		
	}


	@Override
	public void onHide() {
		// Run by MyLoveTab on the tab left behind; the adapter guards cover the case where no load
		// has finished yet.
		sure.setVisibility(View.GONE);
		if(adapter!=null){
			adapter.onCheckChange(false);
		}
		booleans=SelectUtil.cancalAll(booleans);
		if(adapter!=null){
			adapter.onBooleansChange(booleans);
		}
		isEdit=true;
		isAll=true;
	}

	@Override
	public void onSure() {
		delMyHallImpl.setType(type);
		// The selected ids are gathered by SelectUtil from the adapter's selection and arrayList,
		// then sent in one request.
		delMyHallImpl.upData(getActivity(), SelectUtil.getSelectLoveId(adapter.getSelectNum(), arrayList), this);
	}

	@Override
	public void delSuccess(String msg) {
		((MyLoveTab)getActivity()).getText_right().setText("编辑");
		ShowUtil.showToash(getActivity(), msg);
		sure.setVisibility(View.GONE);
		adapter.onCheckChange(false);
		booleans=SelectUtil.cancalAll(booleans);
		adapter.onBooleansChange(booleans);
		isEdit=true;
		isAll=true;
		// The icon goes back to unselected to match isAll being reset.
		select_img.setImageResource(R.drawable.dl_15);
		// Reloading from page 0 rebuilds the adapter without the deleted items.
		page=0;
		storeImpl.mystore(getActivity(), page+"", this);
	}

	@Override
	public void delFailed(String msg) {
		// Only a message is shown; edit mode and selections are kept.
		ShowUtil.showToash(getActivity(), msg);
		
	}
	

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry requests the page that failed, not page 0.
				storeImpl.mystore(getActivity(), page + "", MyLoveSW.this);

			}
		});

	}

}
