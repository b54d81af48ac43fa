/*
 * Lists paged orders that can be filtered by district and service type. `initData` starts two
 * requests: `ServerClassImpl` loads the service categories, and `MakeMoneyImpl` loads page 0.
 * `serverSuccess` gives the categories to the `SelectClasses` picker, which turns on the second
 * filter button. The shared `page` counter drives adapter handling: page 0 builds a new adapter,
 * and any later page calls `onDataChange`. Refresh resets the counter, and load-more increments
 * it. `onSelect` applies the picked filter, chosen by `index` according to which button opened the
 * picker, and reloads from page 0.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.adapter.Order_RecevivingAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.Item;
import com.my.remote.bean.MakeMoneyBean;
import com.my.remote.dao.MakeMoneyListener;
import com.my.remote.dao.ServerClassListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.MakeMoneyImpl;
import com.my.remote.impl.SelectClasses;
import com.my.remote.impl.ServerClassImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 接单赚钱 页面
 */
public class Order_Receiving_Make_Money extends BaseActivity implements MakeMoneyListener, RefreshSwipeMenuListView.OnRefreshListener,
		ServerClassListener, SelectClasses.SelectListener {

	/**
	 * Zero-based page number, sent as a string; 0 also tells `makeSuccess` to build a fresh
	 * adapter.
	 */
	private int page = 0;
	private MakeMoneyImpl moneyImpl;
	private ServerClassImpl classImpl;

	@ViewInject(R.id.button1)
	private TextView button1;
	@ViewInject(R.id.button2)
	private TextView button2;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.data_list)
	private RefreshSwipeMenuListView data_list;
	private Order_RecevivingAdapter adapter;
	private ArrayList<MakeMoneyBean> arrayList;

	private SelectClasses selectClasses;
	private ArrayList<Item> items;

	@ViewInject(R.id.background)
	private LinearLayout background;

	/**
	 * 1 when the district picker was opened, 2 for the service-type picker; `onSelect` reads it to
	 * know which filter to change.
	 */
	private int index;
	/**
	 * Null until `serverSuccess`, so `button2` does nothing before the categories arrive.
	 */
	private ArrayList<FirstServerBean> firstClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_receiving_make_money);

		TitleUtil.initTitle(this, "接单赚钱");
		ViewUtils.inject(this);
		// The city name must be in `button1` before `initData`, which reads that text to load the
		// town list.
		button1.setText(Config.getCityName(this));
		initData();

	}

	@OnClick({ R.id.button1, R.id.button2, R.id.background })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			selectClasses.show(button1, data_list, 1);
			// Recorded after opening so the next `onSelect` updates the district filter.
			index = 1;
			break;
		case R.id.button2:
			if (firstClass != null) {
				selectClasses.show(button2, data_list, 2);
				index = 2;
			}
			break;
		case R.id.background:
			// `getTag()` holds the button that opened the picker; it is unselected and cleared,
			// the picker is hidden and the list is usable again.
			selectClasses.getTag().setSelected(false);
			selectClasses.setTag(null);
			selectClasses.hide();
			data_list.setEnabled(true);
			break;
		default:
			break;
		}
	}

	private void initData() {
		onLoading(show);

		classImpl = new ServerClassImpl();
		classImpl.getData(this);

		selectClasses = new SelectClasses(this);
		selectClasses.setBackground(background);
		selectClasses.setListener(this);
		// The district choices are the towns of the city currently shown on `button1`.
		selectClasses.setQuList(CityData.getTown(button1.getText().toString(), this));

		data_list.setListViewMode(2);
		data_list.setOnRefreshListener(this);

		moneyImpl = new MakeMoneyImpl();
		// Initial filters: the saved city id goes into `quid`, and the other filters start empty.
		moneyImpl.setCityid("");
		moneyImpl.setQuid(Config.getCityID(this));
		moneyImpl.setBigtype("");
		moneyImpl.setTwm_type("");
		moneyImpl.setTwm_zt("");
		// For example, page 0 is sent as the string "0".
		moneyImpl.getData(page + "", this);

		data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Order_Receiving_Make_Money.this, Order_Receiving_Detail.class);
				// List positions run one ahead of the data, so tapping the first order gives
				// position 1 and reads `arrayList.get(0)`.
				intent.putExtra("id", arrayList.get(position - 1).getId());
				startActivity(intent);
			}
		});

	}

	@Override
	public void makeSuccess(String msg) {
		// Ends the pull-to-refresh or load-more indicator before the data is applied.
		data_list.complete();
		// Points at the impl's own list, so item clicks and the clear in `onSelect` act on the
		// same list the adapter shows.
		arrayList = moneyImpl.getArrayList();
		if (page == 0) {
			adapter = new Order_RecevivingAdapter(this, moneyImpl.getArrayList(), R.layout.order_receiving_mak_money_item);
			data_list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arrayList);
		}
		// `closeDialog` covers the dialog opened by `onSelect`, and `onDone` covers the first-load
		// view; calling both handles either source.
		closeDialog();
		onDone();
	}

	@Override
	public void makeFailed(String msg) {
		closeDialog();
		onDone();
		data_list.complete();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onRefresh() {
		// The request waits 2000 ms on a handler bound to the UI thread, then restarts from page
		// 0.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 0;
				moneyImpl.getData(page + "", Order_Receiving_Make_Money.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Incremented before the request, so after page 0 the first load-more asks for
				// "1".
				page++;
				moneyImpl.getData(page + "", Order_Receiving_Make_Money.this);
			}
		}, 2000);
	}

	@Override
	public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
		firstClass = arrayList;
		selectClasses.setFirstList(firstClass);
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onSelect(String id, String name) {

		// `index` says which picker produced the choice; district ids go to `quid`, type ids to
		// `twm_type`.
		switch (index) {
		case 1:
			button1.setText(name);
			moneyImpl.setQuid(id);
			break;
		case 2:
			button2.setText(name);
			moneyImpl.setTwm_type(id);
			break;
		default:
			break;
		}
		showDialog();
		// Resetting to page 0 and clearing the list makes `makeSuccess` rebuild the adapter with
		// only the filtered results.
		page = 0;
		if (arrayList != null) {
			arrayList.clear();
		}
		moneyImpl.getData(page + "", this);
		data_list.setEnabled(true);
		selectClasses.getTag().setSelected(false);
		selectClasses.setTag(null);
	}

	@Override
	public void error() {
		onError();
		// Retry repeats both the category request and the order request at the current page.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				classImpl.getData(Order_Receiving_Make_Money.this);
				moneyImpl.getData(page + "", Order_Receiving_Make_Money.this);

			}
		});
	}

}
