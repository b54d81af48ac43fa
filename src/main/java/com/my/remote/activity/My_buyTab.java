/*
 * Hosts four purchase-list tabs, each a My_buyDetailList, switched through a radio group into the
 * tab_content frame by MyBuyFragmenAdapter. The activity is passed to the adapter as its check
 * listener and stores the reported index in num.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyBuyFragmenAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class My_buyTab extends FragmentActivity implements MyBuyFragmenAdapter.OnCheckListener {
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	@ViewInject(R.id.back)
	private LinearLayout back;

	private ArrayList<Fragment> arrayList;
	private MyBuyFragmenAdapter adapter;
	/**
	 * Public because each My_buyDetailList reads it in onAttach to choose its type. It has to hold
	 * the tab's index before that fragment attaches.
	 */
	public int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buy);
		TitleUtil.initSystemBar(this, R.color.red);
		ViewUtils.inject(this);
		initlistcontent();
	}

	private void initlistcontent() {
		arrayList = new ArrayList<Fragment>();
		arrayList.add(new My_buyDetailList());
		arrayList.add(new My_buyDetailList());
		arrayList.add(new My_buyDetailList());
		arrayList.add(new My_buyDetailList());
		adapter = new MyBuyFragmenAdapter(this, arrayList, group,
				R.id.tab_content, this);
	}

	@OnClick(R.id.back)
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void check(int index) {
		// Only records the index; each fragment picks it up when it attaches.
		num = index;
	}

}
