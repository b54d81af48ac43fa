/*
 * Shows the user's transaction list, filtered by month and by type through one shared drop-down
 * popup. onCreate loads both option lists, wires the popup to the background overlay and the month
 * list view, then fetches with empty filters. A filter button disables the main list and opens the
 * popup with that button's options. Picking an option stores its id, re-enables the list and
 * refetches with both filters, and results come back through moneySuccess or moneyFailed.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MoneyListAdapter;
import com.my.remote.bean.Item;
import com.my.remote.bean.MoneyBean;
import com.my.remote.dao.MoneyListListener;
import com.my.remote.impl.MoneyListImpl;
import com.my.remote.impl.MoneyListSelect;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.PopWindowData;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 交易记录
 * @父类:BaseActivity
 * @接口:MoneyListListener
 * @数据:MoneyBean
 * @网络获取:MoneyListImpl
 */
public class MoneyList extends BaseActivity implements MoneyListListener , MoneyListSelect.OnItemListener{
	@ViewInject(R.id.listview1)
	private ListView personlistview;
	private MoneyListAdapter adapter; 
	
	@ViewInject(R.id.background)
	private LinearLayout background;//背景
	

	@ViewInject(R.id.button_month)
	private LinearLayout button_month;//月份
	@ViewInject(R.id.monthlist)
	private ListView monthlist;
	@ViewInject(R.id.show_down1)
	private View show_down1;
	
	@ViewInject(R.id.button_type)
	private LinearLayout button_type;//类型
	@ViewInject(R.id.show_down2)
	private View show_down2;
	
	
	@ViewInject(R.id.money_text)
	private TextView money_text;
	@ViewInject(R.id.type_text)
	private TextView type_text;
	
	@ViewInject(R.id.button_month)
	private LinearLayout btncurrentmonth;
	@ViewInject(R.id.button_type)
	private LinearLayout btntype;
	
	
	
	
	private ArrayList<Item> months;
	private ArrayList<Item> types;
	
	private MoneyListSelect select ;
	/**
	 * Button whose popup is currently open, or null when none is; onSelect uses it to decide which
	 * filter a picked item belongs to.
	 */
	private LinearLayout tag = null;
	
	
	private MoneyListImpl listImpl;
	/**
	 * Current month and type filter ids; both start empty and are always sent together.
	 */
	private String mm = "";
	private String type = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_list);
		TitleUtil.initTitle(this, "交易记录");
		ViewUtils.inject(this);
		
		months = PopWindowData.getMonth(this);
		types  = PopWindowData.getMonthType(this);
		
		
	
		select = new MoneyListSelect(this);
		select.setBackground(background);
		select.setListView(monthlist);
		
		listImpl = new MoneyListImpl();
		listImpl.setMm(mm);
		listImpl.setType(type);
		listImpl.getData(this ,this);
	}
	
	
	@OnClick({R.id.background ,R.id.button_month ,R.id.button_type})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.button_month:
			// The main list is disabled while the popup is open; it is re-enabled on selection or
			// when the background is tapped.
			personlistview.setEnabled(false);
			select.setList(months);
			show(button_month);
			break;
		case R.id.button_type:
			personlistview.setEnabled(false);
			select.setList(types);
			show(button_type);
			break;
		// Tapping the background closes the popup with no end callback and clears tag.
		case R.id.background:
			tag = null;
			select.hide(null);
			personlistview.setEnabled(true);
		default:
			break;
		}
	}
	
	
	private void show(LinearLayout button){
		if (tag == null) {
			tag = button;
			select.show(this);
		}else{
			select.setTag(tag);
			select.setButton(button);
			select.hide(new MoneyListSelect.OnEndListener() {
				@Override
				public void onEnd(LinearLayout linearLayout) {
					tag = linearLayout;
					if (tag != null) {
						select.show(MoneyList.this);
					}
				}
			});
		}
	}
	
	
	@Override
	public void moneySuccess(ArrayList<MoneyBean> arrayList) {
		adapter = new MoneyListAdapter(this, arrayList, R.layout.money_item);
		personlistview.setAdapter(adapter);
		ListViewUtil.ListViewEmpty(this, personlistview);
	}

	@Override
	public void moneyFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}


	@Override
	public void onSelect(Item item) {
		// Only the filter whose button matches tag changes; the other keeps its last value, and
		// the fetch below runs even when tag matched neither.
		if (tag != null && tag.equals(button_month)) {
			tag = select.getTag();
			personlistview.setEnabled(true);
			mm = item.getId();
			money_text.setText(item.getName());
		}else if(tag != null && tag.equals(button_type)){
			tag = select.getTag();
			personlistview.setEnabled(true);
			type = item.getId();
			type_text.setText(item.getName());
		}
		listImpl.setMm(mm);
		listImpl.setType(type);
		listImpl.getData(this ,this);
	}
	
}
