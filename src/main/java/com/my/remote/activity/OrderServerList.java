/*
 * Shows a service-order screen made of a slide list view and three tab labels. The list uses a
 * release adapter with its show option off and the class's `arrayList` and `booleans` fields as
 * its data. Tapping a tab paints that label red and the other two grey, so one tab stands out at a
 * time. The first tab also opens a full-screen drop-down popup anchored under `show_down`.
 * `ViewUtils.inject` must run after `setContentView` and before `findId`, because `findId` uses
 * the injected `listView`.
 */
package com.my.remote.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyReleaseAdapter;
import com.my.remote.bean.MyReleaseBean;
import com.my.remote.util.SlideListView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/*
 * 服务订单列表页面
 */
public class OrderServerList extends BaseActivity{
		
	@ViewInject(R.id.listview2)
	private SlideListView listView;
	private MyReleaseAdapter adapter;
	private ArrayList<MyReleaseBean> arrayList;
	private ArrayList<Boolean> booleans;
	private MyReleaseBean bean;
	
	@ViewInject(R.id.button_menu)
	private TextView btnmenu;
	@ViewInject(R.id.button_playing)
	private TextView btnplaging;
	@ViewInject(R.id.button_end)
	private TextView btnend;
	
	@ViewInject(R.id.show_down)
	private LinearLayout show_down;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_server_list);
		TitleUtil.initTitle(this, "服务订单");

		// Injection needs the layout already set; `findId` below relies on `listView` being filled
		// in by this call.
		ViewUtils.inject(this);
		findId();
	}
	
	private void findId(){
		
		
		// Binds the adapter to whatever `arrayList` and `booleans` hold at this moment; later
		// reassigning those fields would not reach the adapter.
		adapter = new MyReleaseAdapter(this, arrayList, R.layout.my_release_item);
		adapter.setShow(false);
		adapter.setBooleans(booleans);
		listView.setAdapter(adapter);
	}
	
	@OnClick({R.id.button_menu,R.id.button_playing,R.id.button_end})
	private void onClick(View v){
		// Every case sets all three colours, so the previous highlight is always cleared whichever
		// tab was tapped before.
		switch (v.getId()) {
		case R.id.button_menu:
			
			// The popup opens first, then the first tab is recoloured while the popup is on
			// screen.
			showPop();
			
			btnmenu.setTextColor(getResources().getColor(R.color.red));
			btnplaging.setTextColor(getResources().getColor(R.color.text_82));
			btnend.setTextColor(getResources().getColor(R.color.text_82));
			
			break;
		case R.id.button_playing:
			
			btnmenu.setTextColor(getResources().getColor(R.color.text_82));
			btnplaging.setTextColor(getResources().getColor(R.color.red));
			btnend.setTextColor(getResources().getColor(R.color.text_82));
			
			break;
		case R.id.button_end:
			
			btnmenu.setTextColor(getResources().getColor(R.color.text_82));
			btnplaging.setTextColor(getResources().getColor(R.color.text_82));
			btnend.setTextColor(getResources().getColor(R.color.red));
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 显示弹窗
	 */
	private void showPop(){
		View view = LayoutInflater.from(this).inflate(R.layout.dropdownbox_item, null);
		// The popup fills the parent in both directions, and the trailing `true` makes it
		// focusable so it takes touch and key input.
		PopupWindow pop = new PopupWindow(view,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		
		// A non-null background drawable is what lets a `PopupWindow` close on an outside touch or
		// the back key; without it the popup would stay up.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		
		// Anchored at the bottom-left of `show_down`, so the popup covers the area below that bar.
		pop.showAsDropDown(show_down);
		
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				
				
			}
		});
		
		
	}

}
