/*
 * Hosts three tabs of the same fragment class under one title. initData pairs the three radio
 * buttons with three new fragment instances in matching order. It hands both lists, the group, the
 * container id and the current index to LoveBBFragmentAdapter. The activity passes itself as the
 * adapter's OnCheckListener, and check records the index it receives in num.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveBBFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 
 * 功能：我的关爱-帮帮-我的留言Tab
 */

public class LoveBBLiuyanTab extends FragmentActivity implements LoveBBFragmentAdapter.OnCheckListener {
	
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.content)
	private FrameLayout content;
	@ViewInject(R.id.rb_all)
	private RadioButton rb_all;
	@ViewInject(R.id.rb_runing)
	private RadioButton rb_runing;
	@ViewInject(R.id.rb_end)
	private RadioButton rb_end;

	/** radioButton 控件集合 **/
	private ArrayList<RadioButton> radioButtons;
	/** Fragment 容器 **/
	private ArrayList<Fragment> arrayList;
	/** 当前Fragment 下标 **/
	public int num;
	
	/**
	 * These inject the same three ids as rb_all, rb_runing and rb_end, so both sets of fields
	 * refer to the same views.
	 */
	@ViewInject(R.id.rb_all)
	private RadioButton radio1;
	@ViewInject(R.id.rb_runing)
	private RadioButton radio2;
	@ViewInject(R.id.rb_end)
	private RadioButton radio3;

	private LoveBBFragmentAdapter adapter;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.love_send_qiuzhutab);
		TitleUtil.initTitle(this, "我留言的帮帮事件", R.drawable.back_gray);
		// Must follow setContentView so the injected fields resolve before initData reads them.
		ViewUtils.inject(this);
		initData();
	}
	
	/** 顶部控件 初始化 **/
	private void initData() {
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add(radio1);
		radioButtons.add(radio2);
		radioButtons.add(radio3);

		arrayList = new ArrayList<Fragment>();
		arrayList.add(new LoveLiuYanShiJian01());
		arrayList.add(new LoveLiuYanShiJian01());
		arrayList.add(new LoveLiuYanShiJian01());

		// num has not been set yet, so this passes its default of 0.
		adapter = new LoveBBFragmentAdapter(arrayList, group,
				LoveBBLiuyanTab.this, this, R.id.content, num, radioButtons);

	}

	@Override
	public void check(int num) {
		this.num = num;
	}
}
