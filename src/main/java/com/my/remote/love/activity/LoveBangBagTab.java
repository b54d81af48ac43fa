/*
 * Shows the user's own help requests as three tabs, built the same way as the followed-requests
 * screen but with LoveBangBangShijianFragment01 pages. Those fragments read num from this activity
 * in onAttach, so the tab index stored by check decides which status filter a page loads.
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
 * 我发布的求助
 */

public class LoveBangBagTab extends FragmentActivity implements LoveBBFragmentAdapter.OnCheckListener {
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.content)
	private FrameLayout content;
	@ViewInject(R.id.rb_all)
	private RadioButton radio1;
	@ViewInject(R.id.rb_runing)
	private RadioButton radio2;
	@ViewInject(R.id.rb_end)
	private RadioButton radio3;
	/**
	 * These use the same ids as radio1 to radio3, so they name the same three buttons.
	 */
	@ViewInject(R.id.rb_all)
	private RadioButton rb_all;
	@ViewInject(R.id.rb_runing)
	private RadioButton rb_runing;
	@ViewInject(R.id.rb_end)
	private RadioButton rb_end;
	private ArrayList<RadioButton> radioButtons;
	private ArrayList<Fragment> arrayList;
	private LoveBBFragmentAdapter adapter;
	/**
	 * LoveBangBangShijianFragment01.onAttach reads this value. 0 maps to an empty type, 1 to "0"
	 * and 2 to "1". Before any check call it is 0.
	 */
	public int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.love_send_qiuzhutab);
		TitleUtil.initTitle(this, "我发布的求助", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		radioButtons = new ArrayList<>();
		radioButtons.add(radio1);
		radioButtons.add(radio2);
		radioButtons.add(radio3);
		// Three fragments of one class, in the same order as the three radio buttons above.
		arrayList = new ArrayList<>();
		arrayList.add(new LoveBangBangShijianFragment01());
		arrayList.add(new LoveBangBangShijianFragment01());
		arrayList.add(new LoveBangBangShijianFragment01());
		adapter = new LoveBBFragmentAdapter(arrayList, group, this, this, R.id.content, num,radioButtons);
	}

	@Override
	public void check(int num) {
		this.num = num;
	}

}
