/*
 * Hosts four fragments behind four text tabs, opening on the tab chosen by the launching Intent's
 * "index" extra. initData reads that index, hands it to LoveFragmentAdapter as the starting page,
 * and setIndexAdapter highlights the matching button at size 14. Later taps go through
 * selectTextView, which shrinks the old tab, enlarges the new one and asks the adapter to switch.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class LoveOldTab extends FragmentActivity {

	@ViewInject(R.id.news_button1)
	private TextView newsButton1;
	@ViewInject(R.id.news_button2)
	private TextView newsButton2;
	@ViewInject(R.id.news_button3)
	private TextView newsButton3;
	@ViewInject(R.id.news_button4)
	private TextView newsButton4;
	@ViewInject(R.id.content)
	private FrameLayout content;
	private TextView indexButton;
	private ArrayList<Fragment> arrayList;
	private LoveFragmentAdapter adapter;
	/**
	 * Starting tab from the Intent; taps do not update it.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		TitleUtil.initSystemBar(this, R.color.love_title);
		setContentView(R.layout.love_old_man);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		// A missing extra defaults to 0, the first tab.
		index = getIntent().getIntExtra("index", 0);
		arrayList = new ArrayList<Fragment>();
		arrayList.add(new LoveOldLifeFragment());
		arrayList.add(new LoveOldLifeFragment());
		arrayList.add(new LoveOldLifeFragment());
		arrayList.add(new LoveOldLifeFragment());
		adapter = new LoveFragmentAdapter(arrayList, this, R.id.content, index);
		setIndexAdapter();
	}

	private void setIndexAdapter() {
		// The adapter and the highlighted button are both driven by index, so they start out in
		// agreement: with index 2 the adapter starts on fragment 2 and newsButton3 is enlarged.
		switch (index) {
		case 0:
			indexButton = newsButton1;
			indexButton.setTextSize(14);
			break;
		case 1:
			indexButton = newsButton2;
			indexButton.setTextSize(14);
			break;
		case 2:
			indexButton = newsButton3;
			indexButton.setTextSize(14);
			break;
		case 3:
			indexButton = newsButton4;
			indexButton.setTextSize(14);
			break;
		}
	}

	@OnClick({ R.id.news_button1, R.id.news_button2, R.id.news_button3,
			R.id.news_button4 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_button1:
			selectTextView(newsButton1, 0);
			break;
		case R.id.news_button2:
			selectTextView(newsButton2, 1);
			break;
		case R.id.news_button3:
			selectTextView(newsButton3, 2);
			break;
		case R.id.news_button4:
			selectTextView(newsButton4, 3);
			break;
		}
	}

	/**
	 * The index parameter shadows the field, so the field keeps its launch value. Tapping the
	 * already active tab does nothing.
	 */
	private void selectTextView(TextView textView, int index) {
		if (null != indexButton && indexButton != textView) {
			indexButton.setTextSize(12);
			textView.setTextSize(14);
			indexButton = textView;
			adapter.onFragmentActivity(index);
		}
	}

}
