/*
 * Hosts four news fragments behind four text tabs and switches among them through
 * LoveFragmentAdapter. The highlighted tab is shown by text size (14 when active, 12 otherwise),
 * and indexButton records which tab that is so a tap can un-highlight it.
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

public class LoveNewsTab extends FragmentActivity {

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
	/**
	 * Starts as newsButton1 to match the adapter's starting index 0.
	 */
	private TextView indexButton;
	private ArrayList<Fragment> arrayList;
	private LoveFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		TitleUtil.initSystemBar(this, R.color.love_title);
		setContentView(R.layout.love_news_tab);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		indexButton = newsButton1;
		arrayList = new ArrayList<Fragment>();
		arrayList.add(new LoveNewsFragment());
		arrayList.add(new LoveNewsFragment());
		arrayList.add(new LoveNewsFragment());
		arrayList.add(new LoveNewsFragment());
		// The adapter gets the fragment list, the R.id.content container and starting index 0.
		adapter = new LoveFragmentAdapter(arrayList, this, R.id.content, 0);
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

	private void selectTextView(TextView textView, int index) {
		// Tapping the active tab does nothing. Tapping button3 while button1 is active sets
		// button1 to 12, button3 to 14, and calls onFragmentActivity(2).
		if (null != indexButton && indexButton != textView) {
			indexButton.setTextSize(12);
			textView.setTextSize(14);
			indexButton = textView;
			adapter.onFragmentActivity(index);
		}
	}

}
